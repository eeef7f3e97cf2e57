/*
 * Replaces any error from the approval-search request with the Throwable built by
 * RequestUtils.toRequestError. The result is emitted as an error-only Observable of
 * ApprovalSearchResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ApprovalSearchErrorHandler implements Func1<Throwable, Observable<? extends ApprovalSearchResponse>> {
    final FlightService service;

    ApprovalSearchErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ApprovalSearchResponse> call(Throwable throwable) {
        // The stream ends at once with that error and carries no items.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
