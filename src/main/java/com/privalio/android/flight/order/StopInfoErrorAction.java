/*
 * Rx error callback for the stop-info request made by FlightSearchPresenter.loadStopInfo;
 * handleError is empty, so the flights keep no stopFlightInfo.
 */
package com.privalio.android.flight.order;

import rx.functions.Action1;

class StopInfoErrorAction implements Action1<Throwable> {

    final FlightSearchPresenter presenter;

    StopInfoErrorAction(FlightSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {

    }
}
