/*
 * Used by FlightService.searchFlights in onErrorResumeNext to convert any search call failure
 * through RequestUtils.toRequestError.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class FlightSearchErrorMapper implements Func1<Throwable, Observable<? extends FlightSearchResponse>> {

    final FlightService owner;

    FlightSearchErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends FlightSearchResponse> call(Throwable throwable) {
        // An error Observable is returned, so no empty flight list is ever emitted in place of a
        // failure.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
