/*
 * Stores the airport and terminal picked in the selector on PickCarActivity and closes the
 * selector.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.epark.fragment.ParkSelectAirportFragment;

class PickAirportListener implements ParkSelectAirportFragment.AirportSelectCallback {
    final PickCarActivity activity;

    PickAirportListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAirportSelected(AirportModel airport, TerminalsModel terminal) {
        activity.selectedAirport = airport;
        activity.selectedTerminal = terminal;
        // The selector is hidden before the label changes. Unlike the parking flow, no check
        // against a flight's departure airport is made here.
        activity.hideAirportSelector();
        // The label uses the selected airport and terminal.
        activity.pickBuildingText.setText(activity.selectedAirport.airportName + activity.selectedTerminal.terminalName);
    }
}
