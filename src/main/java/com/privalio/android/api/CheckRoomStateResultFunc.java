package com.privalio.android.api;

import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a room state response on only when result is "0".
 */
class CheckRoomStateResultFunc implements z<CheckRoomStateResponse, bf<CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<CheckRoomStateResponse> a(CheckRoomStateResponse result) {
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // Failure code is always -1 and the message comes from errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
