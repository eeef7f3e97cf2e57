/*
 * On confirmation, opens the phone dialer prefilled with the driver phone number from the
 * activity's order. ACTION_DIAL only fills in the number and leaves placing the call to the user,
 * so no call permission is involved.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class TaxiDialConfirmListener implements UiHelper.ConfirmCallback {
    final TaxiOrderDetailActivity activity;

    TaxiDialConfirmListener(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.order.DriverPhone));
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
