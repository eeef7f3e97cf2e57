/*
 * Converts any throwable raised by the hotel-orders request into the request error from
 * RequestUtils.toRequestError, so the failure still reaches onError and is never swallowed.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class GetHotelOrdersErrorFunc implements Func1<Throwable, Observable<? extends GetHotelOrdersResponse>> {
    final HotelRepository repository;

    GetHotelOrdersErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelOrdersResponse> call(Throwable input) {
        return Observable.error(RequestUtils.toRequestError(input));
    }
}
