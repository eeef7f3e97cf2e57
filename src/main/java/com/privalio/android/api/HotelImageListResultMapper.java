/*
 * Checks the result code of an already-parsed hotel image list response. The string "0" passes the
 * same object through; any other value, including null, becomes a RequestErrorThrowable with code
 * -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class HotelImageListResultMapper implements Func1<GetHotelImageListResponse, Observable<GetHotelImageListResponse>> {

    final HotelRepository hotelService;

    HotelImageListResultMapper(HotelRepository hotelService) {
        this.hotelService = hotelService;
    }

    @Override
    public Observable<GetHotelImageListResponse> call(GetHotelImageListResponse response) {

        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), response.errorMsg));
        }
    }
}
