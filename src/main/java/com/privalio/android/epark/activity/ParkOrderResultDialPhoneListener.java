/*
 * Confirm-dialog callback that dials the customer service number: on confirm it asks CorpUtils for
 * the number using the held activity's application context, builds a tel: URI from it and starts
 * the dialer through that activity. Nothing happens unless the user confirms the prompt.
 */
package com.privalio.android.epark.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

/**
 * Runs when the user confirms the call prompt and opens the dialer with the service number.
 */
class ParkOrderResultDialPhoneListener implements UiHelper.ConfirmCallback {
    /**
     * The activity that supplies the context and starts the dialer; it is held for the listener's
     * whole lifetime.
     */
    final ParkOrderResultActivity activity;

    ParkOrderResultDialPhoneListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        Intent it = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ CorpUtils.getServicePhone(activity.getApplicationContext())));
        // The new-task flag starts the dialer in its own task instead of on top of the result
        // activity's task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(it);
    }
}
