/*
 * Gates a hotel-detail response on its result field. The string "0" emits the response as it is,
 * while anything else, including null, emits an error built from code -1 and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetHotelDetailResultFunc implements Func1<GetHotelDetailResponse, Observable<GetHotelDetailResponse>> {
    final HotelRepository repository;

    GetHotelDetailResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelDetailResponse> call(GetHotelDetailResponse result) {
        // Integer.parseInt("-1") below always yields -1.
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
