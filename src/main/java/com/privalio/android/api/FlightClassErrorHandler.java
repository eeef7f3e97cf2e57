/*
 * Replaces any error on the flight-class stream with RequestUtils.toRequestError's result, emitted
 * as an error-only Observable of FlightClassResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightClassResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class FlightClassErrorHandler implements Func1<Throwable, Observable<? extends FlightClassResponse>> {
    final FlightService service;

    FlightClassErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends FlightClassResponse> call(Throwable throwable) {
        // There is no recovery value; the stream only terminates with the converted error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
