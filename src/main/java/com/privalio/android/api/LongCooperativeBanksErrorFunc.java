/*
 * Turns any failure of the cooperative-banks request into the error produced by
 * RequestUtils.toRequestError. It re-emits that error, so subscribers see onError and never get a
 * fallback bank list.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetLongCooperativeBanksResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class LongCooperativeBanksErrorFunc implements Func1<Throwable, Observable<? extends GetLongCooperativeBanksResponse>> {
    final HotelRepository repository;

    LongCooperativeBanksErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetLongCooperativeBanksResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
