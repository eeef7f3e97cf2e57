/*
 * Turns any failure of the cancel-hotel-order request into the error from
 * RequestUtils.toRequestError, so the stream still ends in onError and never resumes with a
 * substitute response.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class CancelHotelOrderErrorFunc implements Func1<Throwable, Observable<? extends CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends CancelHotelOrderResponse> call(Throwable input) {
        return Observable.error(RequestUtils.toRequestError(input));
    }
}
