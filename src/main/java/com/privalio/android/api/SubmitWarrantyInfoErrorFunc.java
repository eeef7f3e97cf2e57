package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Warranty submission failures go through the shared conversion.
 */
class SubmitWarrantyInfoErrorFunc implements z<Throwable, bf<? extends SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends SubmitWarrantyInfoResponse> a(Throwable throwable) {
        // The throwable is handed to toRequestError unchanged.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
