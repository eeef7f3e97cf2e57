/*
 * Shows a list of order cards in a RecyclerView, all built from one layout whatever their kind.
 * setItems replaces the list and redraws everything. onBindViewHolder fills the three texts, shows
 * at most one of the four action buttons, and hangs a fresh AdapterItemClickListener, built from
 * this adapter and the row position, on the card and on each button. getItemViewType hands each
 * item's viewType to RecyclerView, so holders are pooled per kind even though their layouts are
 * the same.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-card-per-item list of mixed orders. Each item carries its kind (viewType), its order and the
 * texts to show; a tap on the card or on its action button goes to the listener with the position.
 */
public class ItemClickAdapter extends RecyclerView.Adapter<ItemClickAdapter.ItemViewHolder> {

    /**
     * Row and action-button clicks; the view tells which was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Plain holder filled in by the caller. The constructor sets only viewType and data, so title,
     * detail and status stay null and actionId stays 0 until assigned.
     */
    public static class Item {
        /**
         * 0 flight, 1 hotel, 2 train, 3 taxi, 4 parking.
         */
        public int viewType;
        /**
         * Not read by onBindViewHolder.
         */
        public Object data;
        public String title;
        public String detail;
        public String status;
        /**
         * Id of the action button the card shows, or 0 for none.
         */
        public int actionId;

        public Item(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    /**
     * Every card holds these four buttons. onBindViewHolder makes the one equal to actionId
     * visible and hides the rest, so an actionId of 0 or of any other id hides all four.
     */
    static final int[] ACTION_IDS = {R.id.flight_pay, R.id.hotel_pay, R.id.train_pay, R.id.call_driver};

    final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the caller's list itself,
     * so later edits to it show only after a notify call.
     */
    List<Item> items = new ArrayList<>();
    ItemClickListener listener;

    public ItemClickAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects a non-null list, because getItemCount and binding call it directly.
     */
    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every kind inflates the same card layout. Passing attachToRoot
        // false leaves adding the view to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.user_recent_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Item item = items.get(position);
        holder.titleText.setText(item.title);
        holder.detailText.setText(item.detail);
        holder.statusText.setText(item.status);
        // Each button gets its listener even when hidden, but GONE views take no taps, so only the
        // shown one can fire. Example: actionId R.id.hotel_pay shows hotel_pay and hides
        // flight_pay, train_pay and call_driver.
        for (int id : ACTION_IDS) {
            View action = holder.itemView.findViewById(id);
            action.setVisibility(id == item.actionId ? View.VISIBLE : View.GONE);
            // The position is fixed when the row is bound, and a new listener replaces the old one
            // on every rebind.
            action.setOnClickListener(new AdapterItemClickListener(this, position));
        }
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView detailText;
        TextView statusText;

        /**
         * The three ids must exist in user_recent_order_item; findViewById returns null for an id
         * it cannot find, and binding would then throw.
         */
        ItemViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            detailText = (TextView) view.findViewById(R.id.detail_info);
            statusText = (TextView) view.findViewById(R.id.status);
        }
    }
}
