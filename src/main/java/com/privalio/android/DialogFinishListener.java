/*
 * Button callback for a MaterialDialog that closes the dialog and then finishes the host activity,
 * so pressing that button also leaves the screen.
 */
package com.privalio.android;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogFinishListener implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    DialogFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The dialog is dismissed before finish() so its window does not outlive the finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
