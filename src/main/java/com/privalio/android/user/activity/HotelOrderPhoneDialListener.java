/*
 * Confirm callback that opens the dialer with the number currently shown in the activity's
 * mPhoneNumberText.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class HotelOrderPhoneDialListener implements UiHelper.ConfirmCallback{
    final HotelOrderDetailActivity activity;

    HotelOrderPhoneDialListener(HotelOrderDetailActivity activity){
        this.activity = activity;
    }

    public void onConfirm(MaterialDialog dialog) {
        // The text is read when the user confirms and is appended unescaped to tel:. ACTION_DIAL
        // leaves placing the call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mPhoneNumberText.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
