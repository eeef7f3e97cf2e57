/*
 * When an entry in the seat class list dialog is picked, writes that entry's className into
 * hopeClassTV. Index i must line up with positions in options.seatClasses.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class FlightClassSelectListener implements MaterialDialog.ListCallback {

    final FlightApplyChangeActivity activity;

    FlightClassSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        activity.hopeClassTV.setText(activity.options.seatClasses.get(i).className);
    }
}
