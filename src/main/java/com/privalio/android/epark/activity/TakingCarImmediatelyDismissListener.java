/*
 * Once the success dialog is dismissed, this starts ParkingActivity and finishes the result
 * activity, which it reaches through the stored callback.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TakingCarImmediatelyDismissListener implements DialogInterface.OnDismissListener {
    final TakingCarImmediatelyCallback takingCarImmediatelyCallback;

    TakingCarImmediatelyDismissListener(TakingCarImmediatelyCallback takingCarImmediatelyCallback) {
        this.takingCarImmediatelyCallback = takingCarImmediatelyCallback;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        Intent it = new Intent(takingCarImmediatelyCallback.activity, ParkingActivity.class);
        takingCarImmediatelyCallback.activity.startActivity(it);
        // Finishing after startActivity removes the result screen, so Back from ParkingActivity
        // does not return to it.
        takingCarImmediatelyCallback.activity.finish();
    }
}
