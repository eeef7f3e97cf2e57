/*
 * Opens the park order detail screen for a tapped row, passing tag 2 and the order number under
 * "park".
 */
package com.privalio.android.user.fragment;

import android.content.Intent;

import com.privalio.android.business.epark.FindModel;
import com.privalio.android.user.activity.ParkOrderDetailActivity;
import com.privalio.android.user.adapter.ParkOrderAdapter;

class ParkOrderItemClickListener implements ParkOrderAdapter.OnParkOrderClickListener {
    private final OrderListFragment fragment;
    ParkOrderItemClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }


    @Override
    public void onItemClick(FindModel model) {
        Intent intent = new Intent(fragment.getActivity(), ParkOrderDetailActivity.class);
        intent.putExtra("tag", 2);
        intent.putExtra("park", model.orderNumber);
        // The tapped model is kept on the fragment while the detail screen is open, so it is still
        // there when the result returns with request code 1.
        fragment.findModel = model;
        fragment.startActivityForResult(intent, 1);
    }
}
