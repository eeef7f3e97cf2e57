/*
 * RecyclerView adapter for ChangeFlightFragment that lists FlightMModel rows of two kinds. A title
 * row shows a flight's airline, number, airports, times and class. A plain row shows only class
 * and subclass. Each bind attaches fresh click objects carrying the adapter and the row position
 * to the class rule text and the class layout. Divider visibility on a plain row depends on the
 * row after it, so list order matters.
 */
package com.privalio.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightMModel;
import com.privalio.android.user.fragment.ChangeFlightFragment;

import java.util.ArrayList;

public class FlightChangeAdapter extends RecyclerView.Adapter<FlightChangeAdapter.FlightInfoViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems runs.
     */
    private ArrayList<FlightMModel> items = new ArrayList<>();

    private ChangeFlightFragment fragment;
    /**
     * Package-visible, unlike items and fragment; null until setListener is called.
     */
    OnItemClickListener listener;

    public FlightChangeAdapter(ChangeFlightFragment fragment) {
        this.fragment = fragment;
    }

    public interface  OnItemClickListener{
        void onItemClick(View v,int position);
    }

    @Override
    public FlightInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.flight_change_info,null);
        // getItemViewType is not overridden, so viewType is always 0 and the holder looks up every
        // view.
        return new FlightInfoViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(FlightInfoViewHolder holder, int position) {
        bindFlightViewHolder(holder, position);
    }

    /**
     * Both layouts get their visibility set on every bind because a recycled holder may have shown
     * the other row kind before.
     */
    public void bindFlightViewHolder(FlightInfoViewHolder holder, int position) {
        if (items.get(position).isTitle) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.classLayout.setVisibility(View.GONE);
            holder.airlineName.setText(items.get(position).Airline.ShortName);
            holder.airlineNumber.setText(items.get(position).Flight);
            // The airport name and DPortBuilding are concatenated with no separator.
            holder.takeOffAirport.setText(items.get(position).DAirport.AirPortNewName
                    + items.get(position).DPortBuilding);
            holder.takeOffTime.setText(items.get(position).TakeOffTime);
            holder.arriveAirport.setText(items.get(position).AAirport.AirPortNewName
                    + items.get(position).APortBuilding);
            holder.arriveTime.setText(items.get(position).ArriveTime);
            // Class and subclass are joined with a slash; for example, Y and B give "Y/B".
            holder.className.setText(items.get(position).Class + "/" + items.get(position).SubClass);
            holder.topLine.setVisibility(View.GONE);
        } else {
            // On a plain row the top line shows only when the next row is also plain. With rows
            // [title, plain, plain, title, plain], position 1 shows it because the next row is
            // plain, position 2 hides it because a title follows, and position 4 hides it because
            // it is the last row.
            if (position < items.size() - 1) {
                if (items.get(position + 1).isTitle) {
                    holder.topLine.setVisibility(View.GONE);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                }
            } else {
                holder.topLine.setVisibility(View.GONE);
            }
            holder.classLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.className.setText(items.get(position).Class + "/" + items.get(position).SubClass);
        }
        // New listener objects are made on each bind so that each holds the position the row is
        // bound to now.
        holder.classRule.setOnClickListener(new ItemClickListener(this,position));
        holder.classLayout.setOnClickListener(new ItemClickDispatcher(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must call a notify
     * method afterwards.
     */
    public void setItems(ArrayList<FlightMModel> items){
        this.items = items;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
    static class FlightInfoViewHolder extends RecyclerView.ViewHolder{
        LinearLayout contentLayout;
        TextView airlineName;
        TextView airlineNumber;
        TextView takeOffTime;
        TextView takeOffAirport;
        TextView arriveTime;
        TextView arriveAirport;
        RelativeLayout classLayout;
        TextView className;
        TextView classRule;
        View topLine;
        /**
         * Views are looked up only for viewType 0, and the holder is stored as the item view's
         * tag.
         */
        public FlightInfoViewHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType == 0){
                contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
                airlineName = (TextView) itemView.findViewById(R.id.airline_name);
                airlineNumber = (TextView) itemView.findViewById(R.id.airline_number);
                takeOffTime = (TextView) itemView.findViewById(R.id.take_off_time);
                takeOffAirport = (TextView) itemView.findViewById(R.id.take_off_airport);
                arriveTime = (TextView) itemView.findViewById(R.id.arrive_time);
                arriveAirport = (TextView) itemView.findViewById(R.id.arrive_airport);
                classLayout = (RelativeLayout) itemView.findViewById(R.id.class_layout);
                className = (TextView) itemView.findViewById(R.id.class_name);
                classRule = (TextView) itemView.findViewById(R.id.class_rule);
                topLine = itemView.findViewById(R.id.top_line);
                itemView.setTag(this);
            }
        }
    }//end of the innerclass

}
