/*
 * RecyclerView adapter for the hotel search list, holding hotel rows plus optional loading footers
 * in one list. Each row's view type is its model's isLoading value: 1 inflates the loading footer,
 * and anything else inflates a hotel row. addHotels appends a page of results and, when
 * showLoading is set, a placeholder model flagged as loading. A tap on a row goes through
 * HotelClickListener to the registered OnHotelClickListener. The methods that change the list do
 * not notify the RecyclerView, so callers must do that afterwards.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelListModel;
import com.privalio.android.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.HotelViewHolder> {

    ArrayList<HotelListModel> hotels = new ArrayList<>();
    Context context;
    boolean showDistance;

    OnHotelClickListener listener;
    boolean showLoading = false;

    public HotelListAdapter(Context context) {
        this.context = context;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public int getItemViewType(int position) {
        HotelListModel model = hotels.get(position);
        // A footer placeholder has isLoading set to 1, and every other model reports its own
        // value.
        return model.isLoading;
    }

    @Override
    public HotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HotelViewHolder holder, int position) {
       bindHolder(holder, position);
    }

    public HotelViewHolder createHolder(ViewGroup parent, int viewType) {
        HotelViewHolder holder = null;
        // view type 1 is the loading footer
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.loading_footer_view, parent, false);
            holder = new HotelViewHolder(view);
            view.setTag(holder);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.hotel_list_item, parent, false);
            holder = new HotelViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public void bindHolder(HotelViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Footer rows have no data to show, so binding only fills hotel rows.
        if (viewType != 1) {

            final HotelListModel hotel = hotels.get(position);

            if (!StringUtils.isEmpty(hotel.img)) {
                Picasso.with(context).load(hotel.img).placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder).into(holder.image);
            } else {
                // Cancel any pending load for a recycled row before setting the placeholder, so an
                // earlier hotel's image cannot land here.
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.place_holder);
            }

            holder.name.setText(hotel.hotelName);
            holder.location.setText(hotel.starRatedName);

            String text = "";
            // A score of "-" counts as missing and leaves the text empty. Example: score "4.6",
            // distance "1.2km" and showDistance on give "4.6" + comment_good + two spaces +
            // "1.2km". With no score, the text starts with the two spaces.
            if (!StringUtils.isEmpty(hotel.score) && !"-".equals(hotel.score)) {
                text = hotel.score + context.getString(R.string.comment_good);
            }

            if (showDistance) {

                if (hotel.distance != null) {
                    text += "  " + hotel.distance;
                }
            }

            holder.rating.setText(text);

            // The price is truncated to an int, and only its first character gets a 14dp size
            // span; e.g. 328.9 becomes "328" with the "3" at 14dp. The string always has at least
            // one character, so the 0 to 1 span range is valid.
            SpannableString spannableString = new SpannableString((int) hotel.lowestPrice + "");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.price.setText(spannableString);

            // A new listener on each bind captures the hotel now bound, replacing the one from the
            // view's previous item.
            holder.contactItem.setOnClickListener(new HotelClickListener(this, hotel));

        }
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }

    public void removeItem(int position) {
        hotels.remove(position);
    }

    public void addHotels(ArrayList<HotelListModel> models) {
        hotels.addAll(models);

        // Each call made with showLoading set appends one more placeholder after the new models.
        // removeItem removes an entry by index.
        if (showLoading) {
            HotelListModel loading = new HotelListModel();
            loading.isLoading = 1;
            hotels.add(loading);
        }
    }

    public void clear() {
        hotels.clear();
    }


    public HotelListModel getItem(int position) {
        return hotels.get(position);
    }

    public void setOnHotelClickListener(OnHotelClickListener listener) {
        this.listener = listener;
    }

    public interface OnHotelClickListener {
        void onHotelClick(HotelListModel hotel);
    }

    public static class HotelViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView location;
        TextView rating;
        TextView price;
        View contactItem;

        public HotelViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.hotel_name);
            location = (TextView) itemView.findViewById(R.id.canton);
            rating = (TextView) itemView.findViewById(R.id.rate);
            price = (TextView) itemView.findViewById(R.id.price);
            contactItem = itemView.findViewById(R.id.contact_item_layout);
        }
    }
}
