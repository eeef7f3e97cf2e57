/*
 * Runs when the take-car-now success dialog closes and opens ParkingActivity, started from the
 * activity held by TakeCarNowCallback.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.epark.activity.ParkingActivity;

class ParkingActivityDismissListener implements DialogInterface.OnDismissListener {
    final TakeCarNowCallback callback;

    ParkingActivityDismissListener(TakeCarNowCallback takeCarNowCallback) {
        this.callback = takeCarNowCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intent intent = new Intent(this.callback.activity, ParkingActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        this.callback.activity.startActivity(intent);
    }
}
