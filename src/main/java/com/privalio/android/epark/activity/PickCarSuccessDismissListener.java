/*
 * Builds the result-screen intent entirely from state held by the callback's activity: the order
 * number from that activity's own launch intent, plus the chosen date, terminal and time. The
 * result screen is started first, then the result code is set, and only then does the activity
 * finish.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.util.DateUtils;

/**
 * Runs once the pick-car success dialog is dismissed and hands the order over to the result
 * screen.
 */
class PickCarSuccessDismissListener implements DialogInterface.OnDismissListener {
    final PickCarCallback pickCarCallback;

    PickCarSuccessDismissListener( PickCarCallback pickCarCallback) {
        this.pickCarCallback = pickCarCallback;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        Intent it = new Intent(pickCarCallback.activity, ParkOrderResultActivity.class);
        // Tag 2 makes the result screen treat this order as a taking order, so later time changes
        // call modifyTakingTime.
        it.putExtra("tag", 2);
        it.putExtra("orderNumber", pickCarCallback.activity.getIntent().getStringExtra("orderNumber"));
        // orderDate is converted to a Date and then formatted by DateUtils into the date text
        // shown on the result screen.
        String dateTime = DateUtils.formatDate(DateUtils.toDate(pickCarCallback.activity.orderDate));
        // Concatenating with an empty string turns a null date into the text "null" instead of
        // passing null.
        it.putExtra("dateTime", "" + dateTime);
        // selectedTerminal must be non-null here, since only its name is read.
        it.putExtra("terminalName", "" + pickCarCallback.activity.selectedTerminal.terminalName);
        it.putExtra("timeString", pickCarCallback.activity.selectedTime);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pickCarCallback.activity.startActivity(it);
        // Result code 100 tells the caller that a pick-car order was placed before this screen
        // finishes.
        pickCarCallback.activity.setResult(100);
        // finish comes after setResult, because a result set after finishing would not reach the
        // caller.
        pickCarCallback.activity.finish();
    }
}
