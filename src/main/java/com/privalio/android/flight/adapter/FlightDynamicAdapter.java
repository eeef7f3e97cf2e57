/*
 * Shows flight status results as one row per FlightDynamicModel and reports the tapped flight to
 * the listener given at construction. Binding writes each flight into its row's tag, and the
 * shared onClick reads it back, so the callback gets the model without a position lookup. Planned
 * times are cut down to hour and minute.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicModel;

import java.util.ArrayList;

/**
 * The flights of a status search: number, state, airports and planned times; a tap picks one.
 */
public class FlightDynamicAdapter extends RecyclerView.Adapter<FlightDynamicAdapter.DynamicHolder> implements View.OnClickListener {
    public interface ModelSelectListener {
        void onModelSelected(FlightDynamicModel model);
    }

    private final Context context;
    private final ArrayList<FlightDynamicModel> flights;
    private final ModelSelectListener listener;

    public FlightDynamicAdapter(Context context, ArrayList<FlightDynamicModel> flights, ModelSelectListener listener) {
        this.context = context;
        // The list is held as passed, so later changes to it appear only after the caller notifies
        // the adapter.
        this.flights = flights;
        this.listener = listener;
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flight_dynamic_item, parent, false);
        view.setOnClickListener(this);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int position) {
        FlightDynamicModel flight = flights.get(position);
        // The tag is rewritten on every bind because rows are recycled; otherwise a row would
        // still carry the flight it showed before.
        holder.itemView.setTag(flight);
        holder.number.setText(flight.flightNo);
        holder.state.setText(flight.flightState);
        holder.departAirport.setText(flight.flightDepAirport);
        holder.arriveAirport.setText(flight.flightArrAirport);
        holder.departTime.setText(timeOf(flight.flightDeptimePlanDate));
        holder.arriveTime.setText(timeOf(flight.flightArrtimePlanDate));
    }

    /**
     * "HH:mm" of a "yyyy-MM-dd HH:mm:ss" text.
     */
    private static String timeOf(String dateTime) {
        // Index 11 is where the hour starts, after the 10-character date and a space, so
        // substring(11, 16) yields "HH:mm". Null, or text shorter than 16 characters, gives an
        // empty string instead of an exception.
        return dateTime != null && dateTime.length() >= 16 ? dateTime.substring(11, 16) : "";
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    @Override
    public void onClick(View view) {
        // The tag read here is the flight last bound to the tapped row.
        listener.onModelSelected((FlightDynamicModel) view.getTag());
    }

    static class DynamicHolder extends RecyclerView.ViewHolder {
        TextView number;
        TextView state;
        TextView departAirport;
        TextView arriveAirport;
        TextView departTime;
        TextView arriveTime;

        DynamicHolder(View view) {
            super(view);
            number = (TextView) view.findViewById(R.id.flight_number);
            state = (TextView) view.findViewById(R.id.flight_status);
            departAirport = (TextView) view.findViewById(R.id.take_off_airport);
            arriveAirport = (TextView) view.findViewById(R.id.arrive_airport);
            departTime = (TextView) view.findViewById(R.id.take_off_time);
            arriveTime = (TextView) view.findViewById(R.id.arrive_time);
        }
    }
}
