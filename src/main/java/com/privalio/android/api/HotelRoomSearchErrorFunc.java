/*
 * Converts any throwable from the room search into the error made by RequestUtils.toRequestError,
 * so the search always terminates through onError.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class HotelRoomSearchErrorFunc implements Func1<Throwable, Observable<? extends HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends HotelRoomSearchResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
