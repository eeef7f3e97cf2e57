/*
 * Runs when the success dialog for a new train order is dismissed. It opens the order result
 * screen with the order, payment and trip details, logs a submit-success analytics event, and
 * closes the order screen. Trip, seat and presenter are all read from the activity of the parent
 * AddOrderSuccessAction.
 */
package com.privalio.android.train.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.privalio.android.R;
import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.store.AppPreferences;
import com.privalio.android.device.PassengerBook;
import com.umeng.analytics.MobclickAgent;

import hirondelle.date4j.DateTime;

class OrderResultDismissListener implements DialogInterface.OnDismissListener {

    final AddNewOrderResponse response;
    final AddOrderSuccessAction parent;

    OrderResultDismissListener(AddOrderSuccessAction parent, AddNewOrderResponse response) {
        this.response = response;
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        Intent resultIntent = new Intent(parent.activity.getApplicationContext(), OrderResultActivity.class);
        resultIntent.putExtra("type", 2);
        resultIntent.putExtra("orderId", response.orderId);
        // The amount is calculated by the presenter for the chosen seat, not read from the
        // response.
        resultIntent.putExtra("amount", parent.activity.presenter.calcTotalPrice(parent.activity.seatInfo));
        resultIntent.putExtra("paySerialId", response.paySerialId);
        resultIntent.putExtra("payString", response.payString);
        resultIntent.putExtra("depDate", parent.activity.trainInfo.departDate + " " + parent.activity.trainInfo.departTime);
        // The summary line shows the departure date as month and day, the train number, the
        // from-to stations, the seat name and a ticket count. The count is the size of the shared
        // PassengerBook passenger list.
        resultIntent.putExtra("body", new DateTime(parent.activity.trainInfo.departDate).format("MM月DD日") + " " + parent.activity.trainInfo.trainNumber + " " + parent.activity.trainInfo.fromStationName + "-" + parent.activity.trainInfo.toStationName +
                " " + parent.activity.seatInfo.seatName + " " + PassengerBook.getInstance().passengers.size() + parent.activity.getString(R.string.zhang));
        parent.activity.startActivity(resultIntent);
        MobclickAgent.onEvent(parent.activity.getApplicationContext(), "submit_order_succeed", "Train;uid:" + AppPreferences.getUid(parent.activity.getApplicationContext()) + "channel:exampleco");

        // finishAffinity exists only from API 16. It also closes the activities beneath this one
        // in the same task, so Back doesn't lead into the booking flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.activity.finishAffinity();
        }
        // This is still called so the order screen closes on older versions too.
        parent.activity.finish();
    }
}
