/*
 * Selection callback for the taxi order adapter. Selecting an order opens the payment choice
 * dialog through the fragment's showOrderDialog.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.user.adapter.TaxiOrderAdapter;

class TaxiOrderActionListener implements TaxiOrderAdapter.OnOrderSelectListener {
    private final TaxiOrderListFragment fragment;
    TaxiOrderActionListener(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void onItemSelect(TaxiOrderModel model) {
        fragment.showOrderDialog(model);
    }
}
