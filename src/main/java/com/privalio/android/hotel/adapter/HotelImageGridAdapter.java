/*
 * Grid adapter that shows one hotel image per cell and reports taps on an image to a registered
 * listener. getView reuses views through a holder kept in the view's tag, loads each image with
 * Picasso, and stores the item's model in the image's own tag. The adapter is itself the click
 * listener, and onClick reads that tag back to find the tapped model.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.util.StringUtils;
import com.squareup.picasso.Picasso;

public class HotelImageGridAdapter extends ArrayAdapter<HotelImageModel> implements View.OnClickListener {

    Context context;

    OnImageClickListener listener;

    public HotelImageGridAdapter(Context context) {
        super(context, 0);

        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.imageView:

                // The model comes from the tag set in getView, so the tap reports the item the
                // view was most recently bound to.
                HotelImageModel model = (HotelImageModel) v.getTag();
                if (listener != null) {
                    listener.onImageClick(model);
                }

                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelImageModel model = getItem(position);

        GridItemHolder holder;
        // A view is inflated only when none is offered for reuse; otherwise the holder saved in
        // its tag skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_grid_view_item, parent, false);

            holder = new GridItemHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.content = convertView.findViewById(R.id.content);
            holder.spaceView = (TextView) convertView.findViewById(R.id.space);

            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        if (!StringUtils.isEmpty(model.imageUrl)) {
            Picasso.with(context).load(model.imageUrl).placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder).into(holder.image);
        } else {
            // Cancelling first stops a load still pending from the view's previous item from
            // replacing the placeholder later.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.place_holder);
        }
        holder.image.setTag(model);
        holder.image.setOnClickListener(this);

        // Only the last cell shows the extra space view; e.g. with 6 images, position 5 gets
        // VISIBLE and 0 to 4 get GONE. Both branches are needed because a recycled view may carry
        // either state.
        if (position == getCount() - 1) {
            holder.spaceView.setVisibility(View.VISIBLE);
        } else {
            holder.spaceView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(HotelImageModel model);
    }

    static class GridItemHolder {
        ImageView image;
        View content;
        TextView spaceView;
    }
}
