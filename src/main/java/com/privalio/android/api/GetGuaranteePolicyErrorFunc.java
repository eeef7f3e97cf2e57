package com.privalio.android.api;

import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Guarantee policy failures are converted by RequestUtils.toRequestError.
 */
class GetGuaranteePolicyErrorFunc implements z<Throwable, bf<? extends GetGuaranteePolicyResponse>>  {
    final HotelRepository repository;

    GetGuaranteePolicyErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends GetGuaranteePolicyResponse> a(Throwable throwable) {
        // No call-specific handling is applied before the shared conversion.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
