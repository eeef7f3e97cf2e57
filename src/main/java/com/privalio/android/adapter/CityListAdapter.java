/*
 * Shows a mixed list in which String entries appear as section titles and model entries as city
 * names that can be tapped. setData replaces the whole list, and a tap on a name hands the model
 * stored in that view's tag to CityListActivity.returnResult. Every row uses the header_item
 * layout, and binding shows or hides its title view depending on the item.
 */
package com.privalio.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.hotel.model.HotelCityModel;

import java.util.ArrayList;

/**
 * Rows of flight (type 0), hotel (11) or train (2) cities; a String item is a section title.
 * A tapped city goes back to the activity.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityHolder> implements View.OnClickListener {

    final CityListActivity activity;
    /**
     * Strings and city models sit side by side in this list; binding and getItemCount index it
     * directly by adapter position.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    public CityListAdapter(CityListActivity activity) {
        this.activity = activity;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to data don't reach it.
     * The view redraws only once the caller notifies the adapter.
     */
    public void setData(ArrayList<Object> data, int type) {
        items.clear();
        items.addAll(data);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
        CityHolder holder = new CityHolder(view);
        // All rows share one listener, the adapter itself, which reads the model from the tag
        // rather than from a position.
        holder.nameView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof String) {
            holder.titleView.setText((String) item);
            holder.titleView.setVisibility(View.VISIBLE);
            // Holders are reused, so a title row clears the name and the tag; otherwise a recycled
            // city row would stay tappable under the title.
            holder.nameView.setText("");
            holder.nameView.setTag(null);
            return;
        }
        holder.titleView.setVisibility(View.GONE);
        // The tag carries the model to onClick, which passes it back unchanged.
        holder.nameView.setTag(item);
        if (item instanceof FlightCityModel) {
            holder.nameView.setText(((FlightCityModel) item).name);
        } else if (item instanceof HotelCityModel) {
            holder.nameView.setText(((HotelCityModel) item).name);
        } else if (item instanceof TrainCityModel) {
            // Train cities show siteName, while flight and hotel cities show name.
            holder.nameView.setText(((TrainCityModel) item).siteName);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Title rows have a null tag, so taps on them are ignored.
        if (v.getTag() != null) {
            activity.returnResult(v.getTag());
        }
    }

    /**
     * Caches the name and title views of header_item so that binding skips findViewById.
     */
    static class CityHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView titleView;

        CityHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.text);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }
}
