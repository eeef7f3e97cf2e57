/*
 * When an entry in the airline list dialog is picked, writes that airline's airlineName into
 * hopeAirlineTV. The list index i must line up with positions in options.airlines.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class FlightAirlineSelectListener implements MaterialDialog.ListCallback {

    final FlightApplyChangeActivity activity;

    FlightAirlineSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        activity.hopeAirlineTV.setText(activity.options.airlines.get(i).airlineName);
    }
}
