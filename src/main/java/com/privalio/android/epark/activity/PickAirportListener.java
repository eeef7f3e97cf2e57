package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.epark.fragment.ParkSelectAirportFragment;

/**
 * Airport picker callback for the pick car screen.
 */
class PickAirportListener implements ParkSelectAirportFragment.AirportSelectCallback {
    final PickCarActivity activity;

    PickAirportListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAirportSelected(AirportModel airport, TerminalsModel terminal) {
        activity.selectedTerminal = terminal;
        activity.hideAirportSelector();
        // The label uses the existing selectedAirport; the airport argument is not stored.
        activity.pickBuildingText.setText(activity.selectedAirport.airportName + activity.selectedTerminal.terminalName);
    }
}
