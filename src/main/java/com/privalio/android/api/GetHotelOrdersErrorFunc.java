package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Wraps any order lookup failure via RequestUtils.toRequestError.
 */
class GetHotelOrdersErrorFunc implements z<Throwable, bf<? extends GetHotelOrdersResponse>> {
    final HotelRepository repository;

    GetHotelOrdersErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends GetHotelOrdersResponse> a(Throwable input) {
        // The conversion is shared, so all hotel calls report failures the same way.
        return bf.a(RequestUtils.toRequestError(input));
    }
}
