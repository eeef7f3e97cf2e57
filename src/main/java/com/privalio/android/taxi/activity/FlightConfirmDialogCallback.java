/*
 * Buttons of the flight confirmation dialog. Negative just closes it. Positive checks the selected
 * flight's city rules and either shows a snackbar error or returns the flight with result code
 * 522, finishes, and saves it through AddressHelper.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.UiHelper;

class FlightConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiFlightInformationActivity activity;

    FlightConfirmDialogCallback(TaxiFlightInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        // With no selected flight, positive only closes the dialog.
        if (activity.selectedFlight != null) {
            // 检查所选航班的时间和城市是否符合要求
            if (!activity.isCityAvailable(activity.selectedFlight)) {
                // Errors go to a snackbar on the content view because the dialog is already
                // closed.
                UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.taxi_city_error5));
            } else if (activity.isCityRestricted(activity.selectedFlight)) {
                UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.taxi_city_error6));
            } else {
                // 返回所选航班
                Intent data = new Intent();
                // Callers read the flight under the extra key flightDynamic.
                data.putExtra("flightDynamic", activity.selectedFlight);
                activity.setResult(522, data);
                activity.finish();
                // saveFlight can run after finish, because finish only schedules teardown and the
                // activity is still usable here.
                new AddressHelper(activity).saveFlight(activity.selectedFlight);
            }
        }
    }
}
