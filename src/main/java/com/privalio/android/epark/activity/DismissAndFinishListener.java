/*
 * Handles the confirm action by closing the dialog and then finishing ParkingActivity.
 */
package com.privalio.android.epark.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class DismissAndFinishListener implements UiHelper.ConfirmCallback {
    final ParkingActivity activity;

    DismissAndFinishListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The dialog is dismissed before finish, so its window does not outlive the activity.
        dialog.dismiss();

        activity.finish();
    }
}
