/*
 * RecyclerView adapter for announcement cards. Each AnnouncementContext supplies a title, the
 * content text, and a date made from the milliseconds inside lastUpdateTime's parentheses and
 * formatted by DateUtils. The adapter shows the list passed to its constructor by reference and
 * does not copy it.
 */
package com.privalio.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.business.comm.AnnouncementContext;
import com.privalio.android.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class NoticeInfoAdapter extends RecyclerView.Adapter<NoticeInfoAdapter.ViewHolder> {

    private ArrayList<AnnouncementContext> items = new ArrayList<AnnouncementContext>();


    /**
     * Takes a raw ArrayList, so element types are not checked here; a wrong element type fails
     * only when its row is bound.
     */
    public NoticeInfoAdapter(ArrayList itemlist) {
        items = itemlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Inflated with a null root, so the card's root layout attributes are not resolved against
        // the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_info_card_layout,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        // With an empty list nothing is written and the holder keeps whatever text it had.
        if (items.size() != 0) {
            holder.mTvTitleDate.setText(items.get(position).title);
            holder.mTvNoticeInfo.setText(items.get(position).content);
            // 取出括号内的毫秒数
            String string = items.get(position).lastUpdateTime.substring(items.get(position).lastUpdateTime.indexOf("(")+1,items.get(position).lastUpdateTime.indexOf(")"));
            Date date = new Date();
            // Long.parseLong throws NumberFormatException when the text between the parentheses is
            // not a plain number.
            long milSecond = Long.parseLong(string);
            date.setTime(milSecond);
            holder.mTvDateView.setText(DateUtils.formatDate(milSecond));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date_view) TextView mTvDateView;
        @Bind(R.id.info_view) TextView mTvNoticeInfo;
        @Bind(R.id.title_view) TextView mTvTitleDate;
        @Bind(R.id.taxi_card_view) LinearLayout mLinearLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
