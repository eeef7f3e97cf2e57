/*
 * Button callback for a MaterialDialog on the flight detail screen. Whichever button was pressed,
 * its only effect is to dismiss the dialog.
 */
package com.privalio.android.flight.booking;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final FlightDetailFragment fragment;

    DismissDialogCallback(FlightDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
