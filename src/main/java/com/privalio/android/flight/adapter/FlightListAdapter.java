/*
 * Holds the full flight list but exposes only its first shownCount rows, and widens that window 20
 * rows at a time. addItems and setFlights open at least one page, loadMore and prefetch widen the
 * window, and clearData resets it. prefetchEnabled tells scrolling code whether rows remain
 * hidden. Tapping a row hands its flight to the hosting FlightListActivity.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.booking.FlightListFragment;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * The flights of the list, shown a page at a time: scrolling near the end of the shown rows
 * reveals the next page. Tapping a flight opens its classes.
 */
public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.FlightHolder> implements View.OnClickListener {
    /**
     * Rows revealed per step, and also the least number shown once data is added.
     */
    private static final int PAGE = 20;

    private final Context context;
    private final FlightListFragment fragment;
    private ArrayList<FlightListModel> flights = new ArrayList<>();
    /**
     * Rows currently exposed; showAtLeast keeps this between 0 and flights.size().
     */
    private int shownCount;
    /** More rows wait behind the shown ones. */
    public boolean prefetchEnabled;
    /** A page is being revealed. */
    public boolean prefetching;

    public FlightListAdapter(Context context, FlightListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void addItems(ArrayList<FlightListModel> items) {
        // Appends, then shows at least one page; e.g. 8 flights into an empty list give 8 shown
        // and prefetchEnabled false.
        flights.addAll(items);
        showAtLeast(PAGE);
    }

    public void clearData() {
        flights.clear();
        // shownCount must be reset here because showAtLeast only ever grows it; without the reset,
        // the next data would open with the old window size.
        shownCount = 0;
        prefetchEnabled = false;
        notifyDataSetChanged();
    }

    public void setFlights(ArrayList<FlightListModel> flights) {
        // The new list is held, not copied. shownCount keeps its old value if that is larger,
        // capped by the new size.
        this.flights = flights;
        showAtLeast(PAGE);
    }

    public ArrayList<FlightListModel> getFlights() {
        return flights;
    }

    /**
     * Shows the next page, if any.
     */
    public void loadMore() {
        // Once every row is shown this does nothing, so repeated scroll callbacks at the end
        // trigger no extra refresh.
        if (shownCount < flights.size()) {
            // With 45 flights, 20 shown becomes 40, and the next call gives 45.
            showAtLeast(shownCount + PAGE);
            notifyDataSetChanged();
        }
    }

    /**
     * Reveals the next page before the row at index scrolls into view, e.g. with 20 rows shown,
     * first visible 10 and last 17, index 13 asks for more once 13 + 7 reaches row 19.
     */
    public void prefetch(int index, int firstVisible, int lastVisible) {
        // The flag is true only for the span of this call, so code reached from loadMore can tell
        // that a reveal is under way.
        prefetching = true;
        // lastVisible - firstVisible is the on-screen row count minus one. Adding it to index
        // estimates the last row that will be visible once index is reached.
        if (index + (lastVisible - firstVisible) >= shownCount - 1) {
            loadMore();
        }
        prefetching = false;
    }

    private void showAtLeast(int count) {
        // max stops the window from shrinking, and min stops it from passing the list's end. For
        // example, 30 flights with shownCount 20 and count 40 give 30, and prefetchEnabled becomes
        // false.
        shownCount = Math.min(flights.size(), Math.max(shownCount, count));
        prefetchEnabled = shownCount < flights.size();
    }

    @Override
    public int getItemCount() {
        // The min covers a list that shrank after shownCount was set, for example through the live
        // list that getFlights returns.
        return Math.min(shownCount, flights.size());
    }

    @Override
    public FlightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flight_list_item, parent, false);
        view.setOnClickListener(this);
        return new FlightHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightHolder holder, int position) {
        FlightListModel flight = flights.get(position);
        holder.itemView.setTag(flight);
        holder.logo.setImageResource(flight.airLineLogo);
        holder.airline.setText(StringUtils.nullToEmpty(flight.airShortName) + flight.flight);
        holder.takeOff.setText(flight.takeOffTime);
        holder.arrive.setText(flight.arriveTime);
        holder.departAirport.setText(StringUtils.nullToEmpty(flight.dAirportShortName) + StringUtils.nullToEmpty(flight.dPortBuilding));
        holder.arriveAirport.setText(StringUtils.nullToEmpty(flight.aAirportShortName) + StringUtils.nullToEmpty(flight.aPortBuilding));
        // The price is cast to int, which drops any fraction; e.g. 899.5 shows as 899 after the
        // currency sign.
        holder.price.setText(context.getString(R.string.rmb) + (int) flight.adultPrice);
        holder.discount.setText(StringUtils.formatDiscount(flight.discount, context));
        // The stop city shows only when both stopFlightInfo and its stopItem exist. Otherwise the
        // explicit GONE also clears a recycled row that showed a stop before.
        if (flight.stopFlightInfo != null && flight.stopFlightInfo.stopItem != null) {
            holder.stop.setVisibility(View.VISIBLE);
            holder.stop.setText(flight.stopFlightInfo.stopItem.city);
        } else {
            holder.stop.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment's activity is cast to FlightListActivity, so this adapter must live under that
     * activity. The tag gives the flight bound to the tapped row.
     */
    @Override
    public void onClick(View view) {
        ((FlightListActivity) fragment.getActivity()).openDetail((FlightListModel) view.getTag());
    }

    static class FlightHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView airline;
        TextView takeOff;
        TextView arrive;
        TextView departAirport;
        TextView arriveAirport;
        TextView price;
        TextView discount;
        TextView stop;

        FlightHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.air_line_logo);
            airline = (TextView) view.findViewById(R.id.air_line);
            takeOff = (TextView) view.findViewById(R.id.take_off_time);
            arrive = (TextView) view.findViewById(R.id.arrive_time);
            departAirport = (TextView) view.findViewById(R.id.take_off_airport);
            arriveAirport = (TextView) view.findViewById(R.id.arrive_airport);
            price = (TextView) view.findViewById(R.id.price);
            discount = (TextView) view.findViewById(R.id.discount);
            stop = (TextView) view.findViewById(R.id.stop_info_airline);
        }
    }
}
