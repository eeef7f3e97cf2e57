/*
 * Resume function for a GetHotelDetailResponse stream: it turns any Throwable into the error built
 * by RequestUtils.toRequestError and emits only that, so subscribers get the converted error
 * rather than the raw Throwable.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class HotelDetailErrorHandler implements Func1<Throwable, Observable<? extends GetHotelDetailResponse>> {
    final HotelRepository hotelService;

    HotelDetailErrorHandler(HotelRepository hotelService) {

        this.hotelService = hotelService;
    }

    @Override
    public Observable<? extends GetHotelDetailResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
