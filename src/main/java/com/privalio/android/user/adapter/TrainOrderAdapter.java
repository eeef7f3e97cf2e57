/*
 * Feeds a RecyclerView of train orders, showing number, booking time, price, seat, passengers,
 * departure, arrival and status. The loading row is virtual rather than stored. When hasMore is
 * set, getItemCount reports one extra position equal to orders.size(); getItemViewType marks it as
 * type 1, and binding skips it. setOrders supplies the list and addOrders extends it. Card taps
 * carry the bound item through the layout's tag to onClick and on to the
 * OnTrainOrderSelectListener.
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
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.user.fragment.OrderListFragment;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class TrainOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private OrderListFragment fragment;

    Context context;

    /**
     * Null until setOrders and again after clear(); addOrders needs a list already set.
     */
    ArrayList<TrainOrderItemViewModel> orders;

    /**
     * Changes both getItemCount and getItemViewType, so the RecyclerView must be notified after
     * toggling it.
     */
    boolean hasMore;

    public interface OnTrainOrderSelectListener {
        void onItemSelect(TrainOrderItemViewModel order);
    }

    OnTrainOrderSelectListener selectListener;

    /**
     * Asset path of the font applied to the price and the departure and arrival times.
     */
    String fontName = "Roboto-Bold.ttf";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((TrainOrderViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createOrderViewHolder(viewGroup, i);
    }

    public TrainOrderAdapter(OrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Only the card layout registers this listener; the tap is dropped when no select listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.train_content_layout:
                if (selectListener != null) {
                    TrainOrderItemViewModel order = (TrainOrderItemViewModel) v.getTag();
                    selectListener.onItemSelect(order);
                }
                break;
        }
    }

    /**
     * Statuses not listed, such as 3, clear the text the recycled view already had.
     */
    public static void setStatusText(TextView statusView, int status) {
        switch (status) {
            case 1:
                statusView.setText(R.string.wait_pay);
                break;
            case 2:
                statusView.setText(R.string.already_pay);
                break;
            case 4:
                statusView.setText(R.string.already_out_ticket1);
                break;
            case 5:
                statusView.setText(R.string.cancel_handle_ing);
                break;
            case 6:
                statusView.setText(R.string.already_cancel);
                break;
            case 7:
                statusView.setText(R.string.already_refund_ticket);
                break;
            case 8:
                statusView.setText(R.string.refund_handle_ing);
                break;
            case 9:
                statusView.setText(R.string.buy_ticket_failed);
                break;
            case 10:
                statusView.setText(R.string.refund_part_ticket);
                break;
            case 11:
                statusView.setText(R.string.refund_part_ticket_handle_ing);
                break;
            default:
                statusView.setText("");
                break;
        }
    }

    public void setOrders(ArrayList<TrainOrderItemViewModel> orders) {
        this.orders = orders;
    }

    public void addOrders(ArrayList<TrainOrderItemViewModel> orders) {

        // Appends in place; no loading row needs removing, since it is never stored in the list.
        this.orders.addAll(orders);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * After this, getItemCount is 0 whatever hasMore is, until setOrders supplies a list.
     */
    public void clear() {
        if (orders != null) {
            orders.clear();
            orders = null;
        }
    }

    /**
     * With 10 orders and hasMore set, positions 0 to 9 are cards (type 0) and position 10 is the
     * loading row (type 1).
     */
    public int getItemViewType(int position) {
        return hasMore && (position == orders.size()) ? 1 : 0; //1则显示另一个布局
    }

    /**
     * The view type is passed on so the holder looks up views only for cards.
     */
    public TrainOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1
                ? LayoutInflater.from(fragment.getActivity().getApplicationContext()).inflate(R.layout.loading_footer_view, parent, false)
                : LayoutInflater.from(fragment.getActivity().getApplicationContext()).inflate(R.layout.train_order_list_item, parent, false);
        return new TrainOrderViewHolder(view, viewType);
    }

    /**
     * The typeface is loaded from assets on every bind, loading rows included.
     */
    public void bindViewHolder(TrainOrderViewHolder viewHolder, int position) {
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), fontName);
        if (!hasMore || position != orders.size()) {
            // When hasMore is set, the last position is the loading row, so no card shows the
            // footer.
            if (position == getItemCount() - 1) {
                viewHolder.footerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.footerView.setVisibility(View.GONE);
            }
            TrainOrderItemViewModel item = orders.get(position);
            viewHolder.dateView.setText(String.format(fragment.getString(R.string.booking_time), item.createTime));
            viewHolder.trainNumberView.setText(item.trainNumber);
            // The last character of amount is dropped before formatting; an empty amount throws
            // StringIndexOutOfBoundsException.
            viewHolder.priceView.setText(StringUtils.formatPrice(fragment.getActivity().getApplicationContext(), item.amount.substring(0, item.amount.length() - 1)));
            viewHolder.priceView.setTypeface(fontType);

            // Both equals calls run because | does not short-circuit. For either of the two
            // matched seat strings, only the text before the split character is shown.
            if (item.seatName.equals(context.getString(R.string.user_ringworm_down))
                    | item.seatName.equals(context.getString(R.string.user_sleeper_down))) {
                //通过“下”字分割字符串
                String seatNames[] = item.seatName.split("下");
                viewHolder.seatNameView.setText(seatNames[0]);
                viewHolder.ticketCountView.setText(item.persons + "人");
            } else {
                viewHolder.seatNameView.setText(item.seatName);
                viewHolder.ticketCountView.setText(item.persons + "人");
            }
            if (PassengerValidator.isEnglish(context.getApplicationContext())) {
                // Fixed offsets mean a yyyy-MM-dd value yields MM-dd in English, and month and day
                // with localized unit strings otherwise. Shorter values throw.
                viewHolder.departDateView.setText(item.departDate.substring(5, 7) + "-" + item.departDate.substring(8, 10));
            } else {
                viewHolder.departDateView.setText(item.departDate.substring(5, 7) + context.getString(R.string.month) + item.departDate.substring(8, 10) + context.getString(R.string.day));
            }
            viewHolder.departTimeView.setText(item.departTime);
            viewHolder.departTimeView.setTypeface(fontType);

            viewHolder.departStationView.setText(item.fromStation);
            viewHolder.arriveTimeView.setText(item.arriveTime);
            viewHolder.arriveTimeView.setTypeface(fontType);
            viewHolder.arriveStationView.setText(item.toStation);

            // A pending payment confirmation overrides the mapped status text.
            if (item.isExistPending) {
                viewHolder.statusView.setText(context.getString(R.string.pay_confirm));
            } else {
                setStatusText(viewHolder.statusView, item.status);
            }
            // Reset on every bind so a recycled card reports its current item when tapped.
            viewHolder.contentLayout.setTag(item);
            viewHolder.contentLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list; otherwise the orders plus one virtual row when hasMore is set.
        return orders == null ? 0 : hasMore ? orders.size() + 1 : orders.size();
    }

    public void setSelectListener(OnTrainOrderSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Views are looked up only for view type 0, and the card view is tagged with its holder. For
     * the loading layout every field stays null, which bindViewHolder does not read at the loading
     * position.
     */
    static class TrainOrderViewHolder extends RecyclerView.ViewHolder {
        TextView trainNumberView;
        TextView dateView;
        TextView priceView;
        TextView departDateView;
        TextView departTimeView;
        TextView departStationView;
        TextView arriveTimeView;
        TextView arriveStationView;
        TextView seatNameView;
        TextView ticketCountView;
        View contentLayout;
        TextView statusView;
        View footerView;

        public TrainOrderViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                trainNumberView = (TextView) itemView.findViewById(R.id.number);
                dateView = (TextView) itemView.findViewById(R.id.date);
                priceView = (TextView) itemView.findViewById(R.id.price);
                departDateView = (TextView) itemView.findViewById(R.id.depart_date);
                departTimeView = (TextView) itemView.findViewById(R.id.depart_time);
                departStationView = (TextView) itemView.findViewById(R.id.depart_station);
                arriveTimeView = (TextView) itemView.findViewById(R.id.arrive_time);
                arriveStationView = (TextView) itemView.findViewById(R.id.arrive_station);
                seatNameView = (TextView) itemView.findViewById(R.id.seat_name);
                ticketCountView = (TextView) itemView.findViewById(R.id.ticket_count);
                contentLayout = itemView.findViewById(R.id.train_content_layout);
                statusView = (TextView) itemView.findViewById(R.id.status);
                footerView = itemView.findViewById(R.id.footerView);
                itemView.setTag(this);
            }
        }
    }
}
