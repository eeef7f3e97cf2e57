/*
 * Click handler that closes the activity's popup dialog; the null check makes a click do nothing
 * when no dialog has been created.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final TaxiPickAirportActivity activity;

    DismissDialogClickListener(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }
    }
}
