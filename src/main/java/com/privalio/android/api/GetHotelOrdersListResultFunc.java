package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes the order list response on whole when result is "0".
 */
class GetHotelOrdersListResultFunc implements z<GetHotelOrdersListResponse, bf<GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<GetHotelOrdersListResponse> a(GetHotelOrdersListResponse result) {
        // Success is only the exact string "0".
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // Failure code is always -1 and the message comes from errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
