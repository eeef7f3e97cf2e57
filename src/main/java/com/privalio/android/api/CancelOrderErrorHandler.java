/*
 * Maps any cancel-order failure to RequestUtils.toRequestError's result, re-emitted as an
 * error-only Observable fit for onErrorResumeNext.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.CancelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CancelOrderErrorHandler implements Func1<Throwable, Observable<? extends CancelOrderResponse>> {
    final FlightService service;

    CancelOrderErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends CancelOrderResponse> call(Throwable throwable) {
        // No fallback CancelOrderResponse is produced; subscribers always get the error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
