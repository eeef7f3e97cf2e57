/*
 * Rx success callback for loadStopInfo: attaches each returned StopFlightInfo to the flights in
 * the presenter's allFlights with the same flight number, then passes the key "getStopInfo" to
 * Bus.a().d.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.StopFlightInfo;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;

import rx.functions.Action1;

class StopInfoSuccessAction implements Action1<ArrayList<StopFlightInfo>> {

    final FlightSearchPresenter presenter;

    StopInfoSuccessAction(FlightSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ArrayList<StopFlightInfo> stopFlightInfos) {
        handleStopInfo(stopFlightInfos);
    }

    public void handleStopInfo(ArrayList<StopFlightInfo> stopFlightInfos) {
        for (FlightListModel f : presenter.allFlights) {
            for (StopFlightInfo i : stopFlightInfos) {
                // Every match is assigned in turn, so the last info with a given number wins;
                // unmatched flights keep their previous value.
                if (f.flight.equals(i.flightNo)) {
                    f.stopFlightInfo = i;
                }
            }
        }
        Bus.a().d("getStopInfo");
    }
}
