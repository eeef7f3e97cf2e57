package com.privalio.android.api;

import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a guarantee policy response on only when result is "0".
 */
class GetGuaranteePolicyResultFunc implements z<GetGuaranteePolicyResponse, bf<GetGuaranteePolicyResponse>> {
    final HotelRepository repository;

    GetGuaranteePolicyResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<GetGuaranteePolicyResponse> a(GetGuaranteePolicyResponse result) {
        // Null or any value other than "0" counts as failure.
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // The server's errorMsg is kept, but the code is always -1.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
