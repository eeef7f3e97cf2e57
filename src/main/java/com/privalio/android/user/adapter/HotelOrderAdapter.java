/*
 * Shows a paged list of hotel orders in a RecyclerView, with an optional loading footer row after
 * the last order. setOrders installs the list, appendOrders adds a further page and setShowFooter
 * toggles the extra row. getItemCount, getItemViewType and bindOrder all read the same orders and
 * showFooter state, so the caller has to notify the RecyclerView after changing either. Tapping an
 * order row passes the order stored in the row's tag to the registered OnOrderClickListener.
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
import com.privalio.android.business.hotel.HotelOrdersListModel;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.user.fragment.OrderListFragment;
import com.privalio.android.util.StringUtils;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class HotelOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Receives order taps from onClick. It may be null, and taps are then ignored.
     */
    OnOrderClickListener listener;
    /**
     * When true, one extra row of view type 1 is appended at index orders.size().
     */
    boolean showFooter;
    private OrderListFragment fragment;
    /**
     * Held by reference, so clearOrders empties the very list that was passed to setOrders.
     */
    private ArrayList<HotelOrdersListModel> orders;
    Context context;
    /**
     * Asset name of the price font, loaded again on every bind.
     */
    String typefaceAsset = "Roboto-Bold.ttf";

    public HotelOrderAdapter(OrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only an order row's content layout registers this adapter as its click listener (in
        // bindOrder), and that layout's tag holds the bound order.
        switch (v.getId()){
            case R.id.content_layout:
                HotelOrdersListModel ord = (HotelOrdersListModel) v.getTag();
                if(listener != null) {
                    listener.onItemClick(ord);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    /**
     * Maps the numeric order status to a text; 12 and 13 use hard-coded literals instead of string
     * resources. A status outside 1 to 13 leaves the view's current text unchanged, which on a
     * recycled holder is the previous order's text.
     */
    private void setStatusText(TextView statusView, int status){
        switch (status){
            case 1:
                statusView.setText(R.string.handle_ing);
                break;
            case 2:
                statusView.setText(R.string.already_cancel);
                break;
            case 3:
                statusView.setText(R.string.hotel_confirm);
                break;
            case 4:
                statusView.setText(R.string.consumer_in);
                break;
            case 5:
                statusView.setText(R.string.consumer_already_in);
                break;
            case 6:
                statusView.setText(R.string.temporary_storage);
                break;
            case 7:
                statusView.setText(R.string.already_pay);
                break;
            case 8:
                statusView.setText(R.string.refund_money_ing);
                break;
            case 9:
                statusView.setText(R.string.already_refund_money);
                break;
            case 10:
                statusView.setText(R.string.already_del);
                break;
            case 11:
                statusView.setText(R.string.refund_money_failed);
                break;
            case 12:
                statusView.setText("待审批");
                break;
            case 13:
                statusView.setText("待担保");
                break;
        }
    }

    public void setOrders(ArrayList<HotelOrdersListModel> arr) {
        // Replaces the list without notifying the RecyclerView.
        orders = arr;
    }
    /**
     * Requires a prior setOrders with a non-null list, and adds to that same list.
     */
    public void appendOrders(ArrayList<HotelOrdersListModel> arr){ orders.addAll(arr); }

    public void setShowFooter(boolean show){
        showFooter = show;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading footer and type 0 an order row; with 5 orders and the footer on,
        // position 5 is type 1. This is only called for positions below getItemCount, which is 0
        // while orders is null.
        return (showFooter && position == orders.size())?1:0;
    }

    public HotelOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts are inflated with the application context of the fragment's activity, so
        // the fragment must be attached.
        if (viewType == 1) {
            view = LayoutInflater.from(this.fragment.getActivity().getApplicationContext()).inflate(R.layout.loading_footer_view, parent, false);
        } else {
            view = LayoutInflater.from(this.fragment.getActivity().getApplicationContext()).inflate(R.layout.hotel_order_item, parent, false);
        }
        return new HotelOrderViewHolder(view, viewType);
    }

    public void bindOrder(final HotelOrderViewHolder holder, int position) {
        // A new Typeface is created from the asset on each bind, including footer binds.
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(),
                typefaceAsset
        );
        // The footer row has nothing to bind, and all its holder fields are null.
        if(showFooter && position == orders.size()){
        }else{
            // Marks the last order row only while the loading footer is off. With 5 orders and
            // showFooter false, getItemCount is 5 and position 4 shows footerView; with showFooter
            // true the count is 6, so position 4 hides it.
            if(position==(getItemCount()-1)){
                holder.footerView.setVisibility(View.VISIBLE);
            }else{
                holder.footerView.setVisibility(View.GONE);
            }
            HotelOrdersListModel order = orders.get(position);
            holder.hotelNameView.setText(order.hotelName);
            DateTime comeDate = new DateTime(order.comeDate);
            DateTime endDate = new DateTime(order.leaveDate);
            // Both date views get the same check-in to check-out range. It uses the date4j pattern
            // day/month/year in English and a month-and-day pattern otherwise.
            if (PassengerValidator.isEnglish(context.getApplicationContext())) {
                holder.inDateView.setText(comeDate.format("D/M/YYYY") + "-" + endDate.format("D/M/YYYY"));
                holder.outDateView.setText(comeDate.format("D/M/YYYY") + "-" + endDate.format("D/M/YYYY"));
            } else {
                holder.inDateView.setText(comeDate.format("MM月DD日") + "-" + endDate.format("MM月DD日"));
                holder.outDateView.setText(comeDate.format("MM月DD日") + "-" + endDate.format("MM月DD日"));
            }
            holder.roomNameView.setText(order.roomTypeName);
            holder.roomNumView.setText(order.roomNumber + "间");

            // A pending flag overrides the status code and shows the pay-confirm text instead.
            if (order.isExistPending) {
                holder.statusView.setText(context.getString(R.string.pay_confirm));
            } else {
                setStatusText(holder.statusView, order.status);
            }

            // Whole yuan only: the decimals are dropped, for example 128.5 shows as "128".
            holder.priceView.setText(StringUtils.formatPrice(this.fragment.getActivity().getApplicationContext(),
                    Math.floor(order.amount)));
            holder.priceView.setTypeface(tf);
            // An empty order date leaves bookDateView as it was last bound, so a recycled holder
            // may keep another order's text.
            if (!StringUtils.isEmpty(order.orderDate)) {
                try {
                    // The order date must match this pattern. PrettyTime then renders it relative
                    // to now, and the Chinese variant appends the booking text.
                    SimpleDateFormat DateUtil = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    if (PassengerValidator.isEnglish(context)) {
                        PrettyTime pt = new PrettyTime(Locale.ENGLISH);
                        Date bookDate = DateUtil.parse(order.orderDate);
                        holder.bookDateView.setText(pt.format(bookDate));
                    } else {
                        PrettyTime pt = new PrettyTime(Locale.CHINESE);
                        Date bookDate = DateUtil.parse(order.orderDate);
                        holder.bookDateView.setText(pt.format(bookDate) + context.getString(R.string.booking));
                    }
                } catch (ParseException e) {
                    // On a parse failure the stack trace is printed and the booking-date view is
                    // left unchanged.
                    e.printStackTrace();
                }
            }
            // The tag carries the order to onClick. The listener is set again on every bind
            // because holders are reused across positions.
            holder.contentLayout.setTag(order);
            holder.contentLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((HotelOrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns zero while orders is null, and otherwise the order count plus one when the
        // footer is shown; for example, 5 orders give 6.
        return (orders == null)?0:((showFooter)?orders.size()+1:orders.size());
    }

    public void clearOrders() {
        if(orders != null) {
            // Empties the list in place and then drops it, so getItemCount returns 0 until
            // setOrders is called again. appendOrders would fail in between.
            orders.clear(); orders = null;
        }
    }

    /**
     * Holds a row's views. For the footer type (1) no field is looked up, so all of them stay
     * null.
     */
    static class HotelOrderViewHolder extends RecyclerView.ViewHolder {
        View contentLayout;
        View footerView;
        TextView hotelNameView;
        TextView inDateView;
        TextView outDateView;
        TextView roomNameView;
        TextView roomNumView;
        TextView priceView;
        TextView statusView;
        TextView bookDateView;

        public HotelOrderViewHolder(View itemView, int type) {
            super(itemView);
            if(type == 0) {
                contentLayout = itemView.findViewById(R.id.content_layout);
                hotelNameView = (TextView) itemView.findViewById(R.id.hotel_name);
                inDateView = (TextView) itemView.findViewById(R.id.in_date);
                outDateView = (TextView) itemView.findViewById(R.id.out_date);
                roomNameView = (TextView) itemView.findViewById(R.id.room_name);
                roomNumView = (TextView) itemView.findViewById(R.id.room_num);
                priceView = (TextView) itemView.findViewById(R.id.price);
                statusView = (TextView) itemView.findViewById(R.id.status);
                bookDateView = (TextView) itemView.findViewById(R.id.book_date);
                footerView = itemView.findViewById(R.id.footerView);
                itemView.setTag(this);
            }
        }
    }

    public interface OnOrderClickListener {
        void onItemClick(HotelOrdersListModel order);
    }

    /**
     * A new listener takes effect on the next click, and null disables click handling.
     */
    public void setOnOrderClickListener(OnOrderClickListener listener){
        this.listener = listener;
    }
}
