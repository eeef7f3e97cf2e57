/*
 * Opens the taxi order detail screen for a tapped schedule item, passing its order id.
 */
package com.privalio.android.fragment;

import android.content.Intent;

import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;
import com.privalio.android.user.adapter.TravelScheduleAdapter;

class TaxiOrderClickListener implements TravelScheduleAdapter.TaxiOrderListener {

  TaxiOrderClickListener(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void onTaxiOrderSelected(TaxiOrderNewModel item) {
    Intent intent = new Intent(host.getActivity(), TaxiOrderDetailActivity.class);
    intent.putExtra("orderId", item.OrderId);
    // Started for a result with request code 1, which the fragment's onActivityResult receives.
    host.startActivityForResult(intent, 1);
  }
}
