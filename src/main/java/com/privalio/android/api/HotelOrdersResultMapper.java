/*
 * Validates a parsed GetHotelOrdersResponse by its result string: "0" emits it once, unchanged,
 * while "1", an empty string or null each end the stream with a RequestErrorThrowable carrying -1
 * and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class HotelOrdersResultMapper implements Func1<GetHotelOrdersResponse, Observable<GetHotelOrdersResponse>> {

    final HotelRepository hotelService;

    HotelOrdersResultMapper(HotelRepository hotelService) {
        this.hotelService = hotelService;
    }

    @Override
    public Observable<GetHotelOrdersResponse> call(GetHotelOrdersResponse response) {

        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), response.errorMsg));
        }
    }
}
