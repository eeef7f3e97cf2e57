/*
 * Confirm handler for the call-service dialog that opens the dialer prefilled with the service
 * phone number from CorpUtils.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class CallServiceDialogListener implements UiHelper.ConfirmCallback {

    final HotelOrderActivity activity;

    CallServiceDialogListener(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm(MaterialDialog material) {
        // ACTION_DIAL only fills in the number and does not place the call, so no call permission
        // is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(callIntent);
    }
}
