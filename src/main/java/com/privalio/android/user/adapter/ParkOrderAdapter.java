/*
 * Shows a paged list of parking orders in a RecyclerView, with an optional loading footer row.
 * setOrders, appendOrders and setShowFooter change the shared orders and showFooter state that
 * getItemCount, getItemViewType and bindOrder read. Tapping a row passes its FindModel to the
 * OnParkOrderClickListener, and formatTime normalises appointment times before they are displayed.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.epark.FindModel;
import com.privalio.android.user.fragment.OrderListFragment;
import com.privalio.android.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ParkOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    OnParkOrderClickListener listener;
    private OrderListFragment fragment;
    /**
     * Held by reference, so clearOrders empties the caller's list.
     */
    ArrayList<FindModel> orders;
    Context context;
    boolean showFooter;
    String typefaceAsset = "Roboto-Bold.ttf";
    public ParkOrderAdapter(OrderListFragment fragment, Context context){
        this.fragment = fragment;
        this.context = context;
    }

    public interface OnParkOrderClickListener {
        void onItemClick(FindModel order);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public ParkOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType){
        View view;
        // Type 1 inflates the loading footer and type 0 an order row. The fragment must be
        // attached for the context lookup.
        if (viewType == 1) {
            view = LayoutInflater.from(this.fragment.getActivity().getApplicationContext()).inflate(R.layout.loading_footer_view, parent, false);
        } else {
            view = LayoutInflater.from(this.fragment.getActivity().getApplicationContext()).inflate(R.layout.park_order_list_item, parent, false);
        }
        return new ParkOrderViewHolder(view, viewType);
    }

    public void bindOrder(ParkOrderViewHolder holder, int position){
        // The footer row binds nothing, and its holder fields are null.
        if(showFooter && position == orders.size()){
        }else {
            // Only the last order row shows footerView, and only while the loading footer is off,
            // because with the footer on the last index belongs to the footer row.
            if(position==(getItemCount()-1)){
                holder.footerView.setVisibility(View.VISIBLE);
            }else{
                holder.footerView.setVisibility(View.GONE);
            }
            FindModel order = orders.get(position);
            holder.airportView.setText(order.parkedAirport + " " + order.terminal);
            // For the listed status codes the row shows the parking appointment; for every other
            // code it shows the pick-up appointment. Both use the same subTime label.
            if(order.statusCode!=12&&order.statusCode!=13&&order.statusCode!=14&&order.statusCode!=120&&order.statusCode!=15&&order.statusCode!=70){
                holder.timeView.setText(context.getString(R.string.subTime)+":"+formatTime(order.takeCarAppointment));
            }else{
                holder.timeView.setText(context.getString(R.string.subTime)+":"+formatTime(order.parkedAppointment));
            }
            holder.statusView.setText(order.orderStatus);
            Float amount = Float.valueOf(order.amount);
            // The amount is shown only for status codes 25, 31 and 32, and hidden for all others.
            if (order.statusCode == 25 || order.statusCode == 31 || order.statusCode == 32) {
                holder.amountView.setText(StringUtils.formatPrice(this.fragment.getActivity(), amount));
                holder.amountView.setVisibility(View.VISIBLE);
            } else {
                holder.amountView.setVisibility(View.GONE);
            }
            // Runs after the raw status text is set and overrides it only when orderStatus is
            // empty. A null orderStatus makes the string switch throw.
            setStatusText(holder.statusView, order.orderStatus);
            holder.itemLayout.setTag(order);
            holder.itemLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((ParkOrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns zero while orders is null, and otherwise the order count plus one if the footer
        // is shown.
        return (orders == null)?0:((showFooter)?orders.size()+1:orders.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the row layout registers this adapter as its listener, with the bound FindModel
            // in its tag.
            case R.id.park_item_linear_layout:
                if(listener != null) {
                    listener.onItemClick((FindModel) v.getTag());
                }
                break;
        }
    }

    public void clearOrders() {
        if(orders != null){
            // Clears the list in place and drops it, so setOrders must be called again before
            // appendOrders.
            orders.clear(); orders = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer row is type 1 at index orders.size(). This is called only for positions
        // within getItemCount.
        return (showFooter && position == orders.size())?1:0;
    }

    public void setOrders(ArrayList<FindModel> arr) {
        this.orders = arr;
    }

    public void appendOrders(ArrayList<FindModel> arr){
        // Needs the non-null list installed by setOrders.
        this.orders.addAll(arr);
    }

    public void setOnOrderClickListener(OnParkOrderClickListener listener){
        this.listener = listener;
    }

    public void setShowFooter(boolean show){
        showFooter = show;
    }

    /**
     * Only an empty status string is replaced, by the wait-pay text; every other value keeps the
     * text already set.
     */
    private void setStatusText(TextView statusView, String type){
        switch (type){
            case "":
                statusView.setText(R.string.wait_pay);
                break;
        }
    }

    static class ParkOrderViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        View footerView;
        TextView airportView;
        TextView timeView;
        TextView statusView;
        TextView amountView;

        public ParkOrderViewHolder(View itemView, int type) {
            super(itemView);
            // The footer type leaves every field null.
            if(type==0){
                airportView = (TextView) itemView.findViewById(R.id.park_airport);
                timeView = (TextView) itemView.findViewById(R.id.park_time);
                itemLayout = itemView.findViewById(R.id.park_item_linear_layout);
                statusView = (TextView) itemView.findViewById(R.id.park_status);
                amountView = (TextView) itemView.findViewById(R.id.amount);
                footerView = itemView.findViewById(R.id.footerView);
                itemView.setTag(this);
            }
        }
    }

    /**
     * Returns an empty string when StringUtils.isEmpty reports the input empty. Otherwise the
     * value is parsed leniently with the pattern and formatted again, which zero-pads the fields
     * and drops anything after the minutes, such as seconds. Input that fails to parse is returned
     * unchanged.
     */
    public String formatTime(String time){
        if(StringUtils.isEmpty(time)){
            time = "";
        }else{
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try{
                time = format.format(format.parse(time));
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        return time;
    }


}
