/*
 * Maps any error from the stop-info request to RequestUtils.toRequestError's result, re-emitted as
 * an error-only Observable.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetStopInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetStopInfoErrorHandler implements Func1<Throwable, Observable<? extends GetStopInfoResponse>> {
    final FlightService service;

    GetStopInfoErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetStopInfoResponse> call(Throwable throwable) {
        // Leaves no fallback reply; the stream terminates with the converted error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
