/*
 * After the passenger edit fragment reports a save, refreshes the order's passengers and then its
 * price.
 */
package com.privalio.android.train.activity;

import com.privalio.android.train.fragment.TrainModifyPassengerFragment;

class OrderPassengerChangeListener implements TrainModifyPassengerFragment.SaveResultCallback {

    final TrainOrderActivity activity;

    OrderPassengerChangeListener(TrainOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(boolean result) {
        // This runs whatever the result flag says.
        activity.refreshPassengers();
        activity.refreshPrice();
    }
}
