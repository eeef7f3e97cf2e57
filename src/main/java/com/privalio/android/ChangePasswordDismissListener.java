/*
 * Finishes ChangePasswordActivity when its dialog is dismissed, so closing the dialog in any way
 * also leaves the screen.
 */
package com.privalio.android;

import android.content.DialogInterface;

class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
