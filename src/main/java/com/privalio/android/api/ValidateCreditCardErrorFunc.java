package com.privalio.android.api;

import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Card validation failures are converted by the shared RequestUtils call.
 */
class ValidateCreditCardErrorFunc implements z<Throwable, bf<? extends ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends ValidateCreditCardResponse> a(Throwable throwable) {
        // The throwable is passed straight to toRequestError.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
