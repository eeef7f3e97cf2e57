package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a warranty submission response on only when result is "0".
 */
class SubmitWarrantyInfoResultFunc implements z<SubmitWarrantyInfoResponse, bf<SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<SubmitWarrantyInfoResponse> a(SubmitWarrantyInfoResponse submitWarrantyInfoResponse) {
        // A result of null or anything other than "0" counts as failure.
        if ("0".equals(submitWarrantyInfoResponse.result)) {
            return bf.a(submitWarrantyInfoResponse);
        } else {
            // The error code is always -1, and errorMsg is kept for the caller.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), submitWarrantyInfoResponse.errorMsg));
        }
    }
}
