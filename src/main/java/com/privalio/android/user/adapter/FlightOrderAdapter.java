/*
 * Shows a paged list of flight orders in a RecyclerView, optionally followed by one loading row.
 * The caller supplies orders with setOrders, appends pages with addOrders and turns the loading
 * row on or off with setShowLoadingFooter. getItemCount and getItemViewType treat index
 * orders.size() as that extra row. Binding fills each order row from its model and tags the
 * clickable layout with the model, and onClick passes the tagged model to the registered
 * FlightOrderClickListener.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightOrderShortModel;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.user.fragment.OrderListFragment;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class FlightOrderAdapter extends RecyclerView.Adapter<FlightOrderAdapter.FlightOrderViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied. It is null until setOrders and again after clear, and
     * getItemCount reports 0 while it is null.
     */
    private ArrayList<FlightOrderShortModel> orders;
    private OrderListFragment fragment;
    /**
     * When true, one extra row of view type 1 follows the last order.
     */
    boolean showLoadingFooter;
    FlightOrderClickListener clickListener;

    Context context;

    public FlightOrderAdapter(OrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to it, and clear, act on the caller's list
     * too.
     */
    public void setOrders(ArrayList<FlightOrderShortModel> models) {
        orders = models;
    }

    /**
     * Needs setOrders to have been called since the last clear, because orders is null otherwise.
     */
    public void addOrders(ArrayList<FlightOrderShortModel> models) {
        orders.addAll(models);
    }

    public void setShowLoadingFooter(boolean showLoadingFooter) {
        this.showLoadingFooter = showLoadingFooter;
    }

    public void clear() {
        // Empties the list before dropping the reference, so the list given to setOrders is
        // emptied as well.
        if (orders != null) {
            orders.clear();
            orders = null;
        }
    }

    public interface FlightOrderClickListener {
        void onOrderClick(FlightOrderShortModel order);
    }

    @Override
    public void onClick(View v) {
        // Only the order layout is handled. Its tag is the model stored by bindOrderViewHolder,
        // and the click is ignored if no listener is set.
        switch (v.getId()) {
            case R.id.content_layout:
                FlightOrderShortModel tag = (FlightOrderShortModel) v.getTag();
                if (clickListener != null) {
                    clickListener.onOrderClick(tag);
                }
                break;
            default:
                break;
        }

    }

    String fontName = "Roboto-Bold.ttf";

    // Provide a reference to the views for each data item
    static class FlightOrderViewHolder extends RecyclerView.ViewHolder {
        TextView takeOffTimeText;
        TextView takeOffCityText;
        TextView arriveTimeText;
        TextView arriveAirportText;
        TextView classNameText;
        TextView priceText;
        TextView statusText;
        TextView dateText;
        TextView airLineText;
        View contentLayout;
        View footerView;

        public FlightOrderViewHolder(View view, int viewType) {
            super(view);

            // Only order rows (type 0) look up their views. For the loading row every field stays
            // null, so none of them may be used for type 1.
            if (viewType == 0) {
                contentLayout = view.findViewById(R.id.content_layout);
                airLineText = view.findViewById(R.id.air_line);
                takeOffTimeText = view.findViewById(R.id.take_off_time);
                takeOffCityText = view.findViewById(R.id.take_off_city);
                arriveTimeText = view.findViewById(R.id.arrive_time);
                arriveAirportText = view.findViewById(R.id.arrive_airport);
                classNameText = view.findViewById(R.id.class_name);
                priceText = view.findViewById(R.id.price);
                statusText = view.findViewById(R.id.status);
                dateText = view.findViewById(R.id.date);
                footerView = itemView.findViewById(R.id.footerView);
                view.setTag(this);
            }
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public FlightOrderViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        // create a new view
        View view;
        // Type 1 comes from getItemViewType for the position just past the last order.
        if (viewType == 1) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.loading_footer_view, parent, false);

        } else {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.flight_order_item, parent, false);
        }


        FlightOrderViewHolder vh = new FlightOrderViewHolder(view, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(FlightOrderViewHolder holder, int position) {
        bindOrderViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // The loading row sits at index orders.size(). With 3 orders and the footer on, the count
        // is 4 and position 3 gets type 1.
        if (showLoadingFooter && position == orders.size()) {
            type = 1;
        }
        return type;
    }

    public void bindOrderViewHolder(FlightOrderViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Typeface tf = Typeface.createFromAsset(context.getAssets(), fontName);

        if (showLoadingFooter && position == orders.size()) {

        } else {
            // footerView shows only on the row at getItemCount() - 1. With 3 orders and the footer
            // off, that is position 2. With the footer on, position 3 is the loading row, so no
            // order row shows it.
            if (position == getItemCount() - 1) {
                holder.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.footerView.setVisibility(View.GONE);
            }

            FlightOrderShortModel model = orders.get(position);
            // Characters 5-6 and 8-9 of takeOffTimeStr are read as month and day, which holds when
            // the string is laid out as year-month-day followed by a space and the time. A shorter
            // string throws StringIndexOutOfBoundsException. English shows them joined by a dash;
            // other languages put the localized month and day words after each number.
            if (PassengerValidator.isEnglish(context.getApplicationContext())) {
                holder.airLineText.setText(model.takeOffTimeStr.substring(5, 7) + '-' + model.takeOffTimeStr.substring(8, 10) + "  " + model.airLineName + model.FlightNum);
            } else {
                holder.airLineText.setText(model.takeOffTimeStr.substring(5, 7) + context.getString(R.string.month) + model.takeOffTimeStr.substring(8, 10) + context.getString(R.string.day) + "  " + model.airLineName + model.FlightNum);
            }

            String takeOffTimeStr = model.takeOffTimeStr;
            // The part after the first space is shown as the time, so both strings need a space or
            // strs[1] throws.
            String[] strs = takeOffTimeStr.split(" ");
            String arrivalTimeStr = model.arrivalTimeStr;
            String[] strs2 = arrivalTimeStr.split(" ");
            holder.takeOffTimeText.setText(strs[1]);
            holder.takeOffTimeText.setTypeface(tf);
            holder.arriveTimeText.setText(strs2[1]);
            holder.arriveTimeText.setTypeface(tf);
            String dCityName = model.dCityName;
            holder.takeOffCityText.setText(dCityName);
            String aCityName = model.aCityName;
            holder.arriveAirportText.setText(aCityName);
            // The char literal is a single backslash, so the text reads className\subCalss.
            holder.classNameText.setText(model.className + '\\' + model.subCalss);
            holder.priceText.setText(StringUtils.formatPrice(fragment.getActivity().getApplicationContext(), model.parPrice));
            holder.priceText.setTypeface(tf);

            String status = model.statusStr;
            // A pending payment overrides the server's status text.
            if (model.isExistPending) {
                status = context.getString(R.string.pay_confirm);
            }
            setTextValue(holder.statusText, status);
            holder.statusText.setVisibility(View.VISIBLE);
            // onClick reads this model tag back; the adapter itself is the click listener.
            holder.contentLayout.setTag(model);
            holder.contentLayout.setOnClickListener(this);
        }
    }

    private void setTextValue(TextView textView, String value) {
        textView.setText(value);
    }


    // Return the size of your orders (invoked by the layout manager)
    @Override
    public int getItemCount() {
        int count = 0;
        if (orders == null) {
            count = 0;
        } else {
            if (showLoadingFooter) {
                count = orders.size() + 1;
            } else {
                count = orders.size();
            }
        }
        return count;
    }

    public void setClickListener(FlightOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
