/*
 * Retry handler: any click on the attached view makes FlightOrderDetailActivity reload its order,
 * the same action FlightOrderActionClickListener performs.
 */
package com.privalio.android.user.activity;

import android.view.View;

class FlightOrderRetryClickListener implements View.OnClickListener {

    private final FlightOrderDetailActivity activity;

    FlightOrderRetryClickListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadOrder();
    }
}
