/*
 * Dismiss listener for the take-car success dialog: it opens ParkingActivity in a new task,
 * reaching the fragment through the success handler.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.epark.activity.ParkingActivity;

class ParkingActivityLauncher implements DialogInterface.OnDismissListener {

    ParkingActivityLauncher(ParkingPaySuccessHandler handler) {
        this.host = handler;
    }

    final ParkingPaySuccessHandler host;

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(host.host.getActivity(), ParkingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.host.startActivity(intent);
    }
}
