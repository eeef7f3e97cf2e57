/*
 * Passes an approval-search reply on only when its result is "0". Otherwise it emits a
 * RequestErrorThrowable built from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ApprovalSearchResultMapper implements Func1<ApprovalSearchResponse, Observable<ApprovalSearchResponse>> {
    final FlightService service;

    ApprovalSearchResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<ApprovalSearchResponse> call(ApprovalSearchResponse response) {
        // A null result fails this test and falls through to the error branches.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else if (response.errorCode != null) {
            // A present errorCode must parse as a decimal integer, e.g. "1002" gives code 1002, or
            // parseInt throws NumberFormatException.
            return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
        } else {
            // With no errorCode the code falls back to -1, the value of parseInt("-1").
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), response.errorMsg));
        }
    }
}
