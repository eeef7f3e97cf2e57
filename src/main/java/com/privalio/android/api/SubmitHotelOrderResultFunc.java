package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * An order submission counts as successful only when result is "0".
 */
class SubmitHotelOrderResultFunc implements z<SubmitHotelOrderResponse, bf<SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<SubmitHotelOrderResponse> a(SubmitHotelOrderResponse result) {
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // A rejected submission becomes code -1 with the server's errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
