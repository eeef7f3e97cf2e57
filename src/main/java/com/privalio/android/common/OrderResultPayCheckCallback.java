/*
 * Receives the result of a pay check from PayManager and tells the user the outcome in a snackbar.
 * On success it also opens the order list for the activity's current orderType.
 */
package com.privalio.android.common;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class OrderResultPayCheckCallback implements PayManager.CanPayCallback {
    final OrderResultActivity activity;

    OrderResultPayCheckCallback(OrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean checked) {
        String message;
        if (checked) {
            message = activity.getResources().getString(R.string.pay_succeed);
            // Only a successful check leaves this screen. A failed check keeps the user here with
            // just the failure message.
            activity.openOrderList(activity.orderType);
        } else {
            message = activity.getResources().getString(R.string.pay_failed);
        }

        // The snackbar is anchored on the window's content view, so it appears whichever branch
        // ran.
        UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), message);
    }
}
