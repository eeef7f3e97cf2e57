/*
 * Opens the hotel order detail screen when a row in the hotel order adapter is tapped, passing the
 * tapped order's id under the "orderId" extra.
 */
package com.privalio.android.user.fragment;

import android.content.Intent;

import com.privalio.android.business.hotel.HotelOrdersListModel;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.adapter.HotelOrderAdapter;

class HotelOrderItemClickListener implements HotelOrderAdapter.OnOrderClickListener {
    private final OrderListFragment fragment;

    HotelOrderItemClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onItemClick(HotelOrdersListModel item) {
        Intent intent = new Intent(fragment.getActivity(), HotelOrderDetailActivity.class);
        intent.putExtra("orderId", item.orderId);
        // The activity is started from the fragment with request code 1, so the result is
        // delivered to the fragment rather than only to its activity.
        fragment.startActivityForResult(intent, 1);
    }
}
