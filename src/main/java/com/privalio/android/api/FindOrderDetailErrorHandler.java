/*
 * Error hook for the order-detail request: any throwable becomes the error from
 * RequestUtils.toRequestError and is emitted as an Observable error.
 */
package com.privalio.android.api;

import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class FindOrderDetailErrorHandler implements Func1<Throwable, Observable<? extends java.lang.String>> {
    final ParkService parkService;

    FindOrderDetailErrorHandler(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<? extends java.lang.String> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
