/*
 * Converts any throwable from submitting a hotel order into the error built by
 * RequestUtils.toRequestError. The submission then ends in onError instead of resuming.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SubmitHotelOrderErrorFunc implements Func1<Throwable, Observable<? extends SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SubmitHotelOrderResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
