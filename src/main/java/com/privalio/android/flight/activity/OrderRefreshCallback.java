/*
 * Runs after a passenger is saved in the modify-passenger fragment. It closes that view and
 * reloads the passenger list regardless of the dirty flag.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.flight.booking.ModifyPassengerFragment;

class OrderRefreshCallback implements ModifyPassengerFragment.PassengerSaveListener {
    final FlightFillOrderActivity activity;

    OrderRefreshCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(boolean dirty) {
        activity.hideModifyPassenger();
        activity.refreshPassengerList();
    }
}
