/*
 * Rx success handler for the airport list request: it marks the progress dialog as succeeded,
 * stores the received list on the activity, then sorts it, appends location data and shows it.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.fragment.ProgressDialogFragment;

import java.util.ArrayList;

import rx.functions.Action1;

class AirportListLoadCallback implements Action1 {
    final TaxiPickAirportActivity activity;
    final ProgressDialogFragment fragment;

    AirportListLoadCallback(TaxiPickAirportActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleAirportList((ArrayList<AirportListModel>) o);
    }

    public void handleAirportList(ArrayList<AirportListModel> model) {
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
        // The list is stored first because the three activity calls that follow take no argument
        // and work from the activity's state.
        activity.airportList = model;
        activity.sortAirportList();
        activity.appendLocation();
        activity.showAirportList();
    }

}
