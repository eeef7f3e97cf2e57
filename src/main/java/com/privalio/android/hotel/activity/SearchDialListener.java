/*
 * After the user confirms, opens the dialer prefilled with the service phone number that CorpUtils
 * returns for the application context.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class SearchDialListener implements UiHelper.ConfirmCallback {

    final HotelSearchActivity activity;

    SearchDialListener(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The number is looked up at confirm time. ACTION_DIAL only fills it in, and nothing is
        // dialed until the user does so.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(phoneIntent);
    }
}
