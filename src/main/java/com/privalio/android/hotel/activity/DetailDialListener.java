/*
 * After the user confirms, opens the phone dialer prefilled with the number shown in
 * mPhoneNumberText at that moment.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class DetailDialListener implements UiHelper.ConfirmCallback {

    final HotelDetailActivity activity;

    DetailDialListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.mPhoneNumberText.getText().toString()));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(phoneIntent);
    }
}
