/*
 * Shaped for onErrorResumeNext: any failure in the parking cancel stream is replaced by an error
 * Observable carrying RequestUtils.toRequestError of the original throwable.
 */
package com.privalio.android.api;

import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Converts any failure of the parking cancel call into the app's request error.
 */
class ParkCancelOrderErrorHandler implements Func1<Throwable, Observable<? extends String>> {
    final ParkService parkService;

    ParkCancelOrderErrorHandler(ParkService parkService) {

        this.parkService = parkService;
    }

    @Override
    public Observable<? extends String> call(Throwable throwable) {
        // This never resumes with a value. The stream still ends in error, only with the converted
        // throwable.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
