package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Cancel failures are converted by RequestUtils.toRequestError.
 */
class CancelHotelOrderErrorFunc implements z<Throwable, bf<? extends CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends CancelHotelOrderResponse> a(Throwable input) {
        // This conversion is the same as in the other hotel error handlers.
        return bf.a(RequestUtils.toRequestError(input));
    }
}
