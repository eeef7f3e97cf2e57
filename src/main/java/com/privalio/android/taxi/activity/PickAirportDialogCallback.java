/*
 * Confirm handler for a dialog on the airport screen: it sets the active tab's confirm state to 2,
 * closes the dialog and lets the activity continue through continueAfterConfirm.
 */
package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import com.privalio.android.helper.UiHelper;

class PickAirportDialogCallback implements UiHelper.ConfirmCallback {
    final TaxiPickAirportActivity activity;

    PickAirportDialogCallback(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        if (activity.isSeeOff) {
            activity.seeOffConfirmState = 2;
        } else {
            activity.pickUpConfirmState = 2;
        }
        dialog.dismiss();
        activity.continueAfterConfirm();
    }
}
