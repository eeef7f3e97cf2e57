/*
 * Feeds a RecyclerView of taxi orders, turning each TaxiOrderNewModel into a card with relative
 * and absolute creation time, decoded addresses, a fare, a status and driver details. Paging state
 * lives inside the list itself. When hasMore is set, updateOrders appends a placeholder model
 * whose isLoading is 1. getItemViewType passes that flag through, so onCreateViewHolder inflates a
 * loading footer for the placeholder and binding leaves it untouched. Card taps reach onClick with
 * the model stored in the content layout's tag, and are forwarded to the OnOrderClickListener.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.helper.TaxiOrderStatusHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.user.fragment.TaxiOrderListFragment;
import com.privalio.android.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class TaxiOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnOrderSelectListener {
        void onItemSelect(TaxiOrderModel order);
    }

    public interface OnOrderClickListener {
        void onItemClick(TaxiOrderNewModel order);
    }

    /**
     * A model with isLoading == 1 stands for the loading row, not an order; clear() sets this list
     * to null.
     */
    ArrayList<TaxiOrderNewModel> orders = new ArrayList<>();
    TaxiOrderListFragment fragment;
    Context context;
    OnOrderSelectListener selectListener;


    OnOrderClickListener mOrderClickListener;

    /**
     * Read only in updateOrders, so setHasMore must come before updateOrders for that batch to get
     * a placeholder.
     */
    boolean hasMore = false;

    public TaxiOrderAdapter(TaxiOrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Only the card layout registers this listener in bindViewHolder; with no click listener set,
     * the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_layout:
                TaxiOrderNewModel order = (TaxiOrderNewModel) v.getTag();
                if (mOrderClickListener != null) {
                    mOrderClickListener.onItemClick(order);
                }
                break;
        }
    }

    public void setSelectListener(OnOrderSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Afterwards getItemCount is 0. Appending needs an existing list, so a new one must arrive
     * through updateOrders with replace true.
     */
    public void clear() {
        if (orders != null) {
            orders.clear();
            orders = null;
        }
    }

    /**
     * The model's isLoading value is the view type: 1 selects the loading layout, any other value
     * the order card.
     */
    public int getItemViewType(int position) {
        return orders.get(position).isLoading; //1则显示另一个布局
    }

    /**
     * The loading layout reuses the card holder class; its lookups are never read, because
     * bindViewHolder skips rows of type 1.
     */
    public TaxiOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        TaxiOrderViewHolder orderViewHolder;
        //为1时显示Loading，否则显示正常布局
        if (viewType == 1) {
            View loadingView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.loading_footer_view, parent, false);
            orderViewHolder = new TaxiOrderViewHolder(loadingView);
            loadingView.setTag(orderViewHolder);
        } else {
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.taxi_schedule_item, parent, false);
            orderViewHolder = new TaxiOrderViewHolder(view);
        }

        return orderViewHolder;
    }

    /**
     * Loading rows are skipped. The divider footer shows only on the last position, so with 5
     * orders row 4 shows it. If the placeholder is last, no card shows it. GONE is set explicitly
     * because holders are recycled.
     */
    public void bindViewHolder(TaxiOrderViewHolder ordeViewHolder, int position) {
        if (getItemViewType(position) != 1) {
            if (position == getItemCount() - 1) {
                ordeViewHolder.footerView.setVisibility(View.VISIBLE);
            } else {
                ordeViewHolder.footerView.setVisibility(View.GONE);
            }
            TaxiOrderNewModel orderModel = orders.get(position);

            //取括号内的毫秒时间戳
            String createTime = orderModel.CreateTime.substring(orderModel.CreateTime.indexOf("(") + 1, orderModel.CreateTime.indexOf(")"));
            // CreateTime wraps epoch milliseconds in parentheses, so "(1500000000000)" gives
            // 1500000000000. Missing brackets, or non-digits between them, make the substring or
            // parseLong throw.
            long timeStamp = Long.parseLong(createTime);
            Date date = new Date();
            date.setTime(timeStamp);

            // PrettyTime phrases the date relative to the current moment.
            PrettyTime time;
            if (PassengerValidator.isEnglish(context)) {
                time = new PrettyTime(Locale.ENGLISH);
            } else {
                time = new PrettyTime(Locale.CHINESE);
            }
            ordeViewHolder.timeView.setText(time.format(date));
            try {
                // URLDecoder turns percent escapes back into UTF-8 text and turns '+' into a
                // space.
                ordeViewHolder.startLocView.setText(URLDecoder.decode(orderModel.StartAddr, "utf-8"));
                ordeViewHolder.destLocView.setText(URLDecoder.decode(orderModel.DestAddr, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Statuses 51 and 43 show the paid fee, others the estimate. Either way "￥35" ends up
            // with the sign at 12dip and "35" at 20dip.
            if (orderModel.OrderStatus == 51 || orderModel.OrderStatus == 43) {
                SpannableString spannableString = new SpannableString("￥" + orderModel.PayFee);
                spannableString.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_rmb_style), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ordeViewHolder.priceView.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString("￥" + orderModel.EstimateFee);

                int startIndex = 0;
                // The sign is prepended, so endIndex is 0 and the first span covers an empty
                // range.
                int endIndex = spannableString.toString().indexOf("￥");
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.text_rmb_style), endIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), endIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), endIndex + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ordeViewHolder.priceView.setText(spannableString);
            }

            // INVISIBLE keeps the label's space, so the row does not shift.
            if (orderModel.OrderStatus == 51) {
                ordeViewHolder.priceTextView.setVisibility(View.INVISIBLE);
            }else{
                ordeViewHolder.priceTextView.setVisibility(View.VISIBLE);
            }

            if (orderModel.isExistPending) {
                ordeViewHolder.statusView.setText(context.getString(R.string.pay_confirm));
            } else {
                ordeViewHolder.statusView.setText(TaxiOrderStatusHelper.getStatusText(orderModel.OrderStatus, context));
            }
            // Rewritten on each bind so a recycled card reports its current model.
            ordeViewHolder.contentLayout.setTag(orderModel);
            ordeViewHolder.contentLayout.setOnClickListener(this);

            // With no driver, the plate line shows the booking kind: OrderType 2 gives
            // user_car_subscribe, any other type gives user_car_now. The name is blanked so no
            // stale driver remains.
            if (orderModel.DriverName == null) {
                if(orderModel.OrderType == 2) {
                    ordeViewHolder.driverCarPlateView.setText(context.getString(R.string.user_car_subscribe));

                } else {
                    ordeViewHolder.driverCarPlateView.setText(context.getString(R.string.user_car_now));
                }
                ordeViewHolder.carTypeView.setText("普通型");
                ordeViewHolder.driverNameView.setText("");

            } else {
                ordeViewHolder.driverCarPlateView.setText(orderModel.DriverName + "  " + orderModel.DriverPhone);
                ordeViewHolder.driverNameView.setText(orderModel.DriverName);
                ordeViewHolder.carTypeView.setText("普通型");

            }
            // Keeps 11 characters from index 5 in English and 12 otherwise; a shorter formatted
            // string throws StringIndexOutOfBoundsException.
            if (PassengerValidator.isEnglish(context)) {
                ordeViewHolder.createDateView.setText(DateUtils.formatDateTime(timeStamp, context.getApplicationContext()).substring(5, 16));
            } else {
                ordeViewHolder.createDateView.setText(DateUtils.formatDateTime(timeStamp, context.getApplicationContext()).substring(5, 17));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder, when present, counts as a row.
        return orders == null ? 0 : orders.size();
    }


    public ArrayList<TaxiOrderNewModel> getOrders() {
        return orders;
    }

    public void setOrderClickListener(OnOrderClickListener orderClickListener) {
        mOrderClickListener = orderClickListener;
    }

    /**
     * findViewById leaves a field null for any id absent from the inflated layout.
     */
    public static class TaxiOrderViewHolder extends RecyclerView.ViewHolder {

        TextView priceView;

        TextView carTypeView;

        TextView startLocView;

        TextView destLocView;

        TextView driverNameView;

        TextView driverCarPlateView;

        TextView statusView;

        View footerView;

        LinearLayout contentLayout;

        TextView timeView;

        TextView createDateView;

        TextView priceTextView;





        public TaxiOrderViewHolder(View itemView) {
            super(itemView);
            carTypeView = (TextView) itemView.findViewById(R.id.taxi_car_type);
            startLocView = (TextView) itemView.findViewById(R.id.start_loc);
            destLocView = (TextView) itemView.findViewById(R.id.dest_loc);
            driverNameView = (TextView) itemView.findViewById(R.id.driver_name);
            driverCarPlateView = (TextView) itemView.findViewById(R.id.driver_car_plate);
            priceView = (TextView) itemView.findViewById(R.id.taxi_price);
            statusView = (TextView) itemView.findViewById(R.id.order_status);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            footerView = itemView.findViewById(R.id.footerView);
            timeView = (TextView) itemView.findViewById(R.id.order_time);
            createDateView = (TextView) itemView.findViewById(R.id.order_create_date);
            priceTextView = (TextView) itemView.findViewById(R.id.price_text);

        }
    }

    /**
     * With replace true, the caller's list object itself becomes the backing list, so later
     * changes affect it too. With replace false, the list is appended in place and must not be
     * null. An earlier placeholder stays unless first removed, e.g. through removeOrder.
     */
    public void updateOrders(ArrayList<TaxiOrderNewModel> orders, Boolean replace) {
        if (replace) {
            this.orders = orders;
        } else {
            this.orders.addAll(orders);
        }

        if (hasMore) {
            TaxiOrderNewModel m = new TaxiOrderNewModel();
            m.isLoading = 1;
            this.orders.add(m);
        }
    }
    /**
     * The RecyclerView is not notified here, so the caller must issue the matching notify call.
     */
    public void removeOrder(int position) {
        this.orders.remove(position);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TaxiOrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }
}
