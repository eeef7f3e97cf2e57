/*
 * Confirm handler that opens the phone dialer with the service number from CorpUtils already
 * filled in; ACTION_DIAL only fills in the number, so the user still presses call.
 * FLAG_ACTIVITY_NEW_TASK starts the dialer in a new task.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class DialPhoneCallback implements UiHelper.ConfirmCallback {
        final TaxiOrderActivity activity;

        DialPhoneCallback(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(MaterialDialog dialog) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
