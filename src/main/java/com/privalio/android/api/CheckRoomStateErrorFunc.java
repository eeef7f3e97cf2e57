package com.privalio.android.api;

import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Room state failures go through the shared RequestUtils conversion.
 */
class CheckRoomStateErrorFunc implements z<Throwable, bf<? extends CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends CheckRoomStateResponse> a(Throwable throwable) {
        // The throwable is passed straight to toRequestError.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
