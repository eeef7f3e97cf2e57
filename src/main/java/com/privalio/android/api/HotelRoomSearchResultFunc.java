package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a room search response on only when result is "0".
 */
class HotelRoomSearchResultFunc implements z<HotelRoomSearchResponse, bf<HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<HotelRoomSearchResponse> a(HotelRoomSearchResponse result) {
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // Failure code is always -1 and the message comes from errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
