/*
 * Converts any failure of the change-flight search into RequestUtils.toRequestError's result. It
 * returns that as an error-only Observable of SearchChangeFlightResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SearchChangeFlightResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class SearchChangeFlightErrorHandler implements Func1<Throwable, Observable<? extends SearchChangeFlightResponse>> {
    final FlightService service;

    SearchChangeFlightErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends SearchChangeFlightResponse> call(Throwable throwable) {
        // The stream ends with this error and emits no search reply.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
