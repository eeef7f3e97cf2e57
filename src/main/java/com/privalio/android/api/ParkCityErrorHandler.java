/*
 * Sits ahead of ParkCityResultMapper in getParkCities and replaces any failure with the error from
 * RequestUtils.toRequestError; it never emits a city string, only that error.
 */
package com.privalio.android.api;

import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ParkCityErrorHandler implements Func1<Throwable, Observable<? extends String>> {
    final ParkService parkService;

    ParkCityErrorHandler(ParkService parkService) {

        this.parkService = parkService;
    }

    @Override
    public Observable<? extends String> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
