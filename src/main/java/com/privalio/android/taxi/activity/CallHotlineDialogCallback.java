/*
 * When the user confirms the hotline dialog, this opens the phone dialer with the service number
 * from CorpUtils already filled in.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class CallHotlineDialogCallback implements UiHelper.ConfirmCallback {
    final TaxiFillOrderActivity activity;

    CallHotlineDialogCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        // The NEW_TASK flag lets the dialer start in its own task.
        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intentPhone);
    }
}
