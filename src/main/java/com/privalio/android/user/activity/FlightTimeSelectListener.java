/*
 * When an entry in the time list dialog is picked, writes className from options.changeModels at
 * that index into hopeTimeTV. Index i must match positions in changeModels.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class FlightTimeSelectListener implements MaterialDialog.ListCallback {

    final FlightApplyChangeActivity activity;

    FlightTimeSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        activity.hopeTimeTV.setText(activity.options.changeModels.get(i).className);
    }
}
