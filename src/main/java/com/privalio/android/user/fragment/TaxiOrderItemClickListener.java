/*
 * Opens the taxi order detail screen for a tapped row, passing the row's OrderId under "orderId".
 */
package com.privalio.android.user.fragment;

import android.content.Intent;

import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;
import com.privalio.android.user.adapter.TaxiOrderAdapter;

class TaxiOrderItemClickListener implements TaxiOrderAdapter.OnOrderClickListener {
    private final TaxiOrderListFragment fragment;
    TaxiOrderItemClickListener(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void onItemClick(TaxiOrderNewModel model) {
        Intent intent = new Intent(fragment.getActivity(), TaxiOrderDetailActivity.class);
        intent.putExtra("orderId", model.OrderId);
        // Request code 1 is the code that TaxiOrderListFragment.onActivityResult checks before it
        // reloads the list.
        fragment.startActivityForResult(intent, 1);
    }
}
