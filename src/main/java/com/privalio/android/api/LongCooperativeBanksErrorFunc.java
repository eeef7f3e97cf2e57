package com.privalio.android.api;

import com.privalio.android.business.hotel.GetLongCooperativeBanksResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Bank list failures are converted by RequestUtils.toRequestError.
 */
class LongCooperativeBanksErrorFunc implements z<Throwable, bf<? extends GetLongCooperativeBanksResponse>> {
    final HotelRepository repository;

    LongCooperativeBanksErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends GetLongCooperativeBanksResponse> a(Throwable throwable) {
        // No call-specific handling is applied before the conversion.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
