/*
 * Handles a tap on a terminal entry. The terminal's name is written to buildingText at once, and
 * the selection is reported 200 ms later through BuildingSelectRunnable.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.TerminalsModel;

class TerminalClickListener implements View.OnClickListener {
    final ParkSelectAirportFragment fragment;
    final TerminalsModel terminal;
    final AirportModel airport;

    TerminalClickListener(ParkSelectAirportFragment parkSelectAirportFragment, TerminalsModel terminalsModel, AirportModel airportModel) {
        fragment = parkSelectAirportFragment;
        terminal = terminalsModel;
        airport = airportModel;
    }

    @Override
    public void onClick(View view) {
        fragment.buildingText.setText(terminal.terminalName);
        // The runnable reads airport and terminal back from this listener, so each entry reports
        // the pair it was built with, after the label has already been set.
        view.postDelayed(new BuildingSelectRunnable(this), 200L);
    }
}
