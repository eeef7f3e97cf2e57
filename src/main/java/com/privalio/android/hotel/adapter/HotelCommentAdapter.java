/*
 * List adapter for hotel comments. Items are added through the ArrayAdapter API, since the
 * constructor passes no list. Each row shows a rating label chosen by overallRating, the creation
 * date as PrettyTime relative text, and the comment content, with holders cached in each row's
 * tag.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelCommentListModel;
import com.privalio.android.util.DateUtils;

import org.ocpsoft.prettytime.PrettyTime;

public class HotelCommentAdapter extends ArrayAdapter<HotelCommentListModel> {

    Context context;
    /**
     * One PrettyTime instance is shared by every row.
     */
    PrettyTime prettyTime = new PrettyTime();

    public HotelCommentAdapter(Context context){
        super(context, 0);
        this.context = context;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemHolder holder = null;

        if(convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.hotel_comment_item, parent, false);

            holder = new CommentItemHolder();

            holder.ratingView = (TextView) convertView.findViewById(R.id.overall_rating);

            holder.dateView = (TextView) convertView.findViewById(R.id.comment_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);

            convertView.setTag(holder);
        }
        else{
            holder = (CommentItemHolder)convertView.getTag();
        }

        HotelCommentListModel model = getItem(position);

        // Only ratings 1, 2 and 3 set the label; any other value leaves the text view unchanged,
        // which on a recycled row is whatever the previous item set.
        switch (model.overallRating){
            case 1:
                holder.ratingView.setText("");
                break;
            case 2:
                holder.ratingView.setText("");
                break;
            case 3:
                holder.ratingView.setText("");
                break;
        }

        // createDate is parsed by DateUtils and formatted relative to now, then the spaces are
        // removed, so "3 days ago" becomes "3daysago".
        String date = prettyTime.format(DateUtils.parseDate(model.createDate));
        holder.dateView.setText(date.replaceAll(" ", ""));

        holder.contentView.setText(model.content);

        return convertView;
    }

    static class CommentItemHolder{
        TextView ratingView;
        TextView dateView;
        TextView contentView;
    }
}
