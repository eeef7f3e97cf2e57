/*
 * Resume function for a GetHotelImageListResponse stream. Each Throwable is replaced by
 * RequestUtils.toRequestError's result inside Observable.error, so the stream still ends in
 * onError and never substitutes an image list.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class HotelImageListErrorHandler implements Func1<Throwable, Observable<? extends GetHotelImageListResponse>> {
    final HotelRepository hotelService;

    HotelImageListErrorHandler(HotelRepository hotelService) {

        this.hotelService = hotelService;
    }

    @Override
    public Observable<? extends GetHotelImageListResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
