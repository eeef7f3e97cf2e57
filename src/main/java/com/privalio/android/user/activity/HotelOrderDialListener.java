/*
 * Confirm callback that opens the phone dialer with the service number that
 * CorpUtils.getServicePhone looks up from the application context.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class HotelOrderDialListener implements UiHelper.ConfirmCallback{
    final HotelOrderDetailActivity activity;

    HotelOrderDialListener(HotelOrderDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Dial the phone number
     */
    public void onConfirm(MaterialDialog dialog) {
        // The number is appended unescaped to the tel: scheme. ACTION_DIAL only fills in the
        // dialer, so the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
