/*
 * Converts any failure of the reject-reason request into RequestUtils.toRequestError's result. It
 * returns that as an error-only Observable fit for onErrorResumeNext.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetRejectReasonResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetRejectReasonErrorHandler implements Func1<Throwable, Observable<? extends GetRejectReasonResponse>> {
    final FlightService service;

    GetRejectReasonErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetRejectReasonResponse> call(Throwable throwable) {
        // No GetRejectReasonResponse is ever emitted, only the error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
