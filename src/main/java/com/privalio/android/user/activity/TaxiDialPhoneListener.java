/*
 * On confirmation, opens the dialer prefilled with the service phone number that CorpUtils
 * resolves from the application context, rather than a number from the taxi order.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class TaxiDialPhoneListener implements UiHelper.ConfirmCallback {
    final TaxiOrderDetailActivity activity;

    TaxiDialPhoneListener(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The dialer only shows the number; the user still has to place the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(this.activity.getApplicationContext())));
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
