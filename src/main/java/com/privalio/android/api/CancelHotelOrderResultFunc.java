package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a cancel response on only when the server reports success.
 */
class CancelHotelOrderResultFunc implements z<CancelHotelOrderResponse, bf<CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<CancelHotelOrderResponse> a(CancelHotelOrderResponse result) {
        // Success is the string "0"; null or any other value falls to the error branch.
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // The code is always -1, and the server's errorCode is not used.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
