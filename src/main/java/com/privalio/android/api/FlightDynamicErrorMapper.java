/*
 * Used by FlightService.getFlightDynamic to replace any failure of the flight dynamic call with
 * the error from RequestUtils.toRequestError.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class FlightDynamicErrorMapper implements Func1<Throwable, Observable<? extends FlightDynamicResponse>> {

    final FlightService owner;

    FlightDynamicErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends FlightDynamicResponse> call(Throwable throwable) {
        // The stream stays failed; only the throwable is swapped.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
