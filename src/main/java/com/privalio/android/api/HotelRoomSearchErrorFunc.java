package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Room search failures are converted by RequestUtils.toRequestError.
 */
class HotelRoomSearchErrorFunc implements z<Throwable, bf<? extends HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends HotelRoomSearchResponse> a(Throwable throwable) {
        // This is the same conversion used by every hotel error handler.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
