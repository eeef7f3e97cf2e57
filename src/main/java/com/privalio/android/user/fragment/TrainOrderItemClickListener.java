/*
 * Opens the train order detail screen for a selected row, passing the view model's id under
 * "orderId".
 */
package com.privalio.android.user.fragment;

import android.content.Intent;

import com.privalio.android.user.activity.TrainOrderDetailActivity;
import com.privalio.android.user.adapter.TrainOrderAdapter;
import com.privalio.android.user.model.TrainOrderItemViewModel;

class TrainOrderItemClickListener implements TrainOrderAdapter.OnTrainOrderSelectListener {
    private final OrderListFragment fragment;

    TrainOrderItemClickListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onItemSelect(TrainOrderItemViewModel model) {
        Intent intent = new Intent(fragment.getActivity(), TrainOrderDetailActivity.class);
        intent.putExtra("orderId", model.id);
        // Request code 1 delivers the detail screen's result back to the fragment.
        fragment.startActivityForResult(intent, 1);
    }
}
