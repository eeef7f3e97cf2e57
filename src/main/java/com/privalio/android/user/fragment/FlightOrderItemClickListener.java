/*
 * Opens the flight order detail screen when a row in the flight order adapter is tapped, passing
 * the tapped order's id under the "orderId" extra.
 */
package com.privalio.android.user.fragment;

import android.content.Intent;

import com.privalio.android.business.flight.FlightOrderShortModel;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.adapter.FlightOrderAdapter;

class FlightOrderItemClickListener implements FlightOrderAdapter.FlightOrderClickListener {
    private final OrderListFragment fragment;

    FlightOrderItemClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onOrderClick(FlightOrderShortModel item) {
        Intent intent = new Intent(fragment.getActivity(), FlightOrderDetailActivity.class);
        intent.putExtra("orderId", item.orderId);
        // The activity is started from the fragment, not from its activity, so the result comes
        // back to the fragment's onActivityResult with request code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
