/*
 * Handles the flight presenter's lookup result inside a progress dialog. On success it copies
 * presenter.flights to the activity. A single match is checked for city availability and then
 * restriction, and only a match passing both gets a success message whose dismissal returns that
 * flight. Other result counts show success and then the list, and a failure shows the presenter's
 * message.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.taxi.presenter.FlightDynamicPresenter;

class FlightCheckCallback implements FlightDynamicPresenter.FlightCallback{
    final TaxiFlightInformationActivity activity;
    final ProgressDialogFragment dialog;

    FlightCheckCallback(TaxiFlightInformationActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            activity.flightList = activity.presenter.flights;
            // A size of 1 lets the flight be returned directly. Any other size, zero included,
            // takes the list path.
            if (activity.flightList.size() == 1) {
                // 如果直接命中了一项航班，检查时间和城市是否符合要求
                if (!activity.isCityAvailable(activity.flightList.get(0))) {
                    dialog.showError(activity.getString(R.string.taxi_city_error5));
                } else if (activity.isCityRestricted(activity.flightList.get(0))) {
                    dialog.showError(activity.getString(R.string.taxi_city_error6));
                } else {
                    dialog.showSuccess(activity.getString(R.string.login_tip_success));
                    // The flight is returned only once the dialog closes, through
                    // FlightResultDismissListener.
                    dialog.setDismissListener(new FlightResultDismissListener(this));
                }
            } else {
                dialog.showSuccess(activity.getString(R.string.login_tip_success));
                dialog.setDismissListener(new RefreshDismissListener(this));
            }
        } else {
            dialog.showError(message);
        }
    }
}
