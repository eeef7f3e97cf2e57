/*
 * Confirmation callback for the back dialog: on confirm it dismisses the dialog, finishes the
 * fill-order activity, and sets the toolbar background back to full opacity (alpha 255).
 */
package com.privalio.android.flight.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class BackDialogListener implements com.privalio.android.helper.UiHelper.ConfirmCallback {
    final FlightFillOrderActivity activity;

    BackDialogListener(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        activity.finish();
        activity.toolbar.getBackground().setAlpha(255);
    }

}
