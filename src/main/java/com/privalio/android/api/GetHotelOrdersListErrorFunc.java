package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Order list failures are converted by RequestUtils.toRequestError.
 */
class GetHotelOrdersListErrorFunc implements z<Throwable, bf<? extends GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends GetHotelOrdersListResponse> a(Throwable input) {
        // The same conversion is used by the other hotel error handlers.
        return bf.a(RequestUtils.toRequestError(input));
    }
}
