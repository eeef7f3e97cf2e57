package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a hotel detail response on only when result is "0".
 */
class GetHotelDetailResultFunc implements z<GetHotelDetailResponse, bf<GetHotelDetailResponse>> {
    final HotelRepository repository;

    GetHotelDetailResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<GetHotelDetailResponse> a(GetHotelDetailResponse result) {
        if ("0".equals(result.result)) {
            return bf.a(result);
        } else {
            // Failure code is always -1 and the message comes from errorMsg.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
