/*
 * Checks a room-state response and emits it unchanged only when result is "0". Otherwise the
 * stream fails with a RequestErrorThrowable holding -1 and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class CheckRoomStateResultFunc implements Func1<CheckRoomStateResponse, Observable<CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CheckRoomStateResponse> call(CheckRoomStateResponse result) {
        // Example: result "1" with errorMsg "full" ends in RequestErrorThrowable(-1, "full").
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
