/*
 * Flips the delivery option on the fill-order activity each time the switch changes. It then
 * refreshes delivery visibility and the total price.
 */
package com.privalio.android.flight.activity;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

class InvoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final FlightFillOrderActivity activity;
    final SwitchCompat switchView;

    InvoiceSwitchListener(FlightFillOrderActivity activity, SwitchCompat switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The switch follows the activity's flag, not the event value. Turning delivery off resets
        // extraPrice to 0.0 before refreshTotalPrice runs.
        if (activity.deliveryEnabled) {
            activity.extraPrice = 0.0;
            switchView.setChecked(false);
        } else {
            switchView.setChecked(true);
        }
        activity.deliveryEnabled = !activity.deliveryEnabled;
        activity.refreshDeliveryVisibility();
        activity.refreshTotalPrice();
    }
}
