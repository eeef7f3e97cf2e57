/*
 * Once the success dialog is dismissed, it opens ParkingActivity, sets result code 100 and
 * finishes the pick-car screen.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ReturnToParkingDismissListener implements DialogInterface.OnDismissListener {
    final SubmitOrderSuccessAction parent;

    ReturnToParkingDismissListener(SubmitOrderSuccessAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(parent.activity, ParkingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.activity.startActivity(intent);
        // The result is set before finish, so the calling screen receives code 100 along with this
        // activity's close.
        parent.activity.setResult(100);
        parent.activity.finish();
    }
}
