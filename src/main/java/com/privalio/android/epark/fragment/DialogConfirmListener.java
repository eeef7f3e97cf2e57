/*
 * Handles the confirm button of a UiHelper dialog. The MaterialDialog is dismissed first, and then
 * ParkingProcessFragment reacts through onDialogConfirmed.
 */
package com.privalio.android.epark.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class DialogConfirmListener implements UiHelper.ConfirmCallback {
    final ParkingProcessFragment fragment;

    DialogConfirmListener(ParkingProcessFragment parkingProcessFragment) {
        fragment = parkingProcessFragment;
    }

    @Override
    public void onConfirm(MaterialDialog materialdialog) {
        materialdialog.dismiss();
        fragment.onDialogConfirmed();
    }
}
