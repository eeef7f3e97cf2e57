package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelPendingOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Converts any pending orders failure with RequestUtils.toRequestError, with no extra handling.
 */
class GetHotelPendingOrdersErrorFunc implements z<Throwable, bf<? extends GetHotelPendingOrdersResponse>> {
    final HotelRepository repository;

    GetHotelPendingOrdersErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends GetHotelPendingOrdersResponse> a(Throwable throwable) {
        // The throwable passes unchanged into the shared converter.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
