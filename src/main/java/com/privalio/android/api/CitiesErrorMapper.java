/*
 * Error hook for a park request: it turns any throwable into the error from
 * RequestUtils.toRequestError and emits it as an Observable error.
 */
package com.privalio.android.api;

import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CitiesErrorMapper implements Func1<Throwable, Observable<? extends java.lang.String>> {
    final ParkService parkService;

    CitiesErrorMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<? extends java.lang.String> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
