/*
 * Rewrites any failure of the hotel-orders-list request as the error returned by
 * RequestUtils.toRequestError. The stream still terminates with onError and never resumes with a
 * fallback list response.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class GetHotelOrdersListErrorFunc implements Func1<Throwable, Observable<? extends GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelOrdersListResponse> call(Throwable input) {
        return Observable.error(RequestUtils.toRequestError(input));
    }
}
