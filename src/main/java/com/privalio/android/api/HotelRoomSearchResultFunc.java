/*
 * Emits a room-search response unchanged when result is "0". Any other result fails the stream
 * with RequestErrorThrowable carrying -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class HotelRoomSearchResultFunc implements Func1<HotelRoomSearchResponse, Observable<HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<HotelRoomSearchResponse> call(HotelRoomSearchResponse result) {
        // A null result or values such as "1" or "0 " all take the error branch.
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
