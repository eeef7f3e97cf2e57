/*
 * Replaces any error from the online-order save with RequestUtils.toRequestError's result, emitted
 * as an error-only Observable suited to onErrorResumeNext.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class SaveOnlineOrderErrorHandler implements Func1<Throwable, Observable<? extends SaveOnlineOrderResponse>> {
    final FlightService service;

    SaveOnlineOrderErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends SaveOnlineOrderResponse> call(Throwable throwable) {
        // No SaveOnlineOrderResponse is produced here, only the converted error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
