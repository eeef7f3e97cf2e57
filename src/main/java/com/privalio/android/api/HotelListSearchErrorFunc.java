package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Hotel list search failures go through the shared RequestUtils conversion.
 */
class HotelListSearchErrorFunc implements z<Throwable, bf<? extends HotelListSearchResponse>> {
    final HotelRepository repository;

    HotelListSearchErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends HotelListSearchResponse> a(Throwable throwable) {
        // No call-specific handling is applied; only toRequestError runs.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
