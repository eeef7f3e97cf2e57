/*
 * Converts any throwable from the check-room-state request into the error built by
 * RequestUtils.toRequestError and re-emits it as an error, so no fallback response is ever
 * produced.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class CheckRoomStateErrorFunc implements Func1<Throwable, Observable<? extends CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends CheckRoomStateResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
