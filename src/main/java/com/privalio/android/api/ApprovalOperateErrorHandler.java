/*
 * Turns any failure of the approval-operate request into an error-only stream. Its
 * Func1<Throwable, Observable<? extends T>> shape is the one RxJava's onErrorResumeNext takes.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ApprovalOperateResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ApprovalOperateErrorHandler implements Func1<Throwable, Observable<? extends ApprovalOperateResponse>> {
    final FlightService service;

    ApprovalOperateErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ApprovalOperateResponse> call(Throwable throwable) {
        // No value is ever emitted here, only the Throwable that RequestUtils.toRequestError
        // returns.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
