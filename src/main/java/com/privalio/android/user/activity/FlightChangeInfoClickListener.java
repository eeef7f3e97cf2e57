/*
 * Opens FlightChangeInfoActivity for one change record; FlightOrderDetailActivity creates one of
 * these per change row and binds the record that row shows.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.view.View;

import com.privalio.android.business.flight.ChangeModel;

class FlightChangeInfoClickListener implements View.OnClickListener {
    /**
     * The activity is held so that payString is read at click time, not when the row was built.
     */
    final FlightOrderDetailActivity activity;
    final ChangeModel model;

    FlightChangeInfoClickListener(FlightOrderDetailActivity activity, ChangeModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Passes the change model and the current order's payString; orderModel must already be
        // loaded, or this throws.
        Intent intent = new Intent(activity, FlightChangeInfoActivity.class);
        intent.putExtra("CHANGEMODEL", model);
        intent.putExtra("PAYSTRING", activity.orderModel.payString);
        activity.startActivity(intent);
    }
}
