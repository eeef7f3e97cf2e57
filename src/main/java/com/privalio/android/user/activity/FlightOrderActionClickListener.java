/*
 * Makes FlightOrderDetailActivity reload its order whenever the attached view is clicked; the
 * clicked view itself is not read.
 */
package com.privalio.android.user.activity;

import android.view.View;

class FlightOrderActionClickListener implements View.OnClickListener {

    private final FlightOrderDetailActivity activity;

    FlightOrderActionClickListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadOrder();
    }
}
