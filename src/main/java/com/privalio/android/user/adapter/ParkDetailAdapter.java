/*
 * Lists parking-order detail rows as title and info pairs in an ArrayAdapter. Each row is freshly
 * inflated, so per-row styling never carries over between rows. A clock icon appears next to one
 * specific title when setOptions has enabled it, and tapping the icon calls pickTime on the
 * activity that setOptions supplied.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.epark.model.ParkDetailItem;
import com.privalio.android.user.activity.ParkOrderDetailActivity;

public class ParkDetailAdapter extends ArrayAdapter<ParkDetailItem> {
    Context context;
    boolean showTimePicker = false;
    ParkOrderDetailActivity activity;

    public ParkDetailAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkDetailViewHolder holder;
        ParkDetailItem model = getItem(position);
        // convertView is ignored and a new row is inflated on each call. Because of this, the red
        // color and icon visibility set below cannot leak from an earlier row.
        View view = LayoutInflater.from(context).inflate(
                R.layout.park_detail_info_item, parent, false);
        holder = new ParkDetailViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.detail_title);
        holder.infoView = (TextView) view.findViewById(R.id.detail_info);
        holder.timeImage = (ImageView) view.findViewById(R.id.time_pic);
        view.setTag(holder);
        // Logs the title and info of every row at error level.
        Log.e("model.title=",""+model.title);
        Log.e("model.info+",""+model.info);
        holder.titleView.setText(model.title);
        holder.infoView.setText(model.info);
        // Exact match of the title against a fixed literal; that row's info text turns red.
        if ("取车密码".equals(model.title)) {
            holder.infoView.setTextColor(context.getResources().getColor(R.color.red));
        }
        if (showTimePicker && "预约泊车时间".equals(model.title)) {
            holder.timeImage.setVisibility(View.VISIBLE);
        } else {
            holder.timeImage.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden. A click calls
        // activity.pickTime(), so setOptions must have supplied a non-null activity.
        holder.timeImage.setOnClickListener(new ParkDetailClickListener(this));
        return view;
    }

    static class ParkDetailViewHolder {
        TextView titleView;
        TextView infoView;
        ImageView timeImage;
    }

    /**
     * Call this before the list is shown or before notifyDataSetChanged, since getView reads both
     * values.
     */
    public void setOptions(boolean showTimePicker, ParkOrderDetailActivity activity) {
        this.showTimePicker = showTimePicker;
        this.activity = activity;
    }
}
