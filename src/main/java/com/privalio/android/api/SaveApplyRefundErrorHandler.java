/*
 * Converts any refund-application failure into RequestUtils.toRequestError's result and returns it
 * as an error-only Observable of SaveApplyRefundResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SaveApplyRefundResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class SaveApplyRefundErrorHandler implements Func1<Throwable, Observable<? extends SaveApplyRefundResponse>> {
    final FlightService service;

    SaveApplyRefundErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends SaveApplyRefundResponse> call(Throwable throwable) {
        // Subscribers receive the converted error and no reply.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
