/*
 * Opens the phone dialer with the customer service number from app preferences once the user
 * confirms the dialog.
 */
package com.privalio.android.train.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.store.AppPreferences;

/**
 * 点击对话框确认按钮
 */
class CallCustomerServiceListener implements UiHelper.ConfirmCallback
{
    final TrainOrderActivity activity;

    CallCustomerServiceListener(TrainOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        // ACTION_DIAL only fills the number into the dialer and doesn't place the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getServicePhone(activity.getApplicationContext())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }
}
