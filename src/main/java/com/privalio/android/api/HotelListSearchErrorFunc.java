/*
 * Converts any failure of the hotel list search into the error built by
 * RequestUtils.toRequestError, so the search ends in onError rather than resuming.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class HotelListSearchErrorFunc implements Func1<Throwable, Observable<? extends HotelListSearchResponse>> {
    final HotelRepository repository;

    HotelListSearchErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends HotelListSearchResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
