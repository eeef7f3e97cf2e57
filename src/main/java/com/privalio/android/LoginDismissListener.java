/*
 * When the dialog it is attached to is dismissed, for whatever reason, the login activity moves on
 * through goToIndex.
 */
package com.privalio.android;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    LoginDismissListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goToIndex();
    }
}
