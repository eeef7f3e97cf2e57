package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Submission failures go through the shared RequestUtils conversion.
 */
class SubmitHotelOrderErrorFunc implements z<Throwable, bf<? extends SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends SubmitHotelOrderResponse> a(Throwable throwable) {
        // The throwable is handed over as is, with no local handling.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
