/*
 * Checks the result flag on an approval-operate reply. It either passes the reply on unchanged or
 * replaces it with a RequestErrorThrowable carrying the reply's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ApprovalOperateResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ApprovalOperateResultMapper implements Func1<ApprovalOperateResponse, Observable<ApprovalOperateResponse>> {
    final FlightService service;

    ApprovalOperateResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<ApprovalOperateResponse> call(ApprovalOperateResponse response) {
        // Putting the literal first keeps the test null-safe, so a reply with no result counts as
        // a failure.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // A null errorCode gives -1, and "305" gives 305. Any non-null errorCode must be a
            // decimal integer, or parseInt throws NumberFormatException.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
