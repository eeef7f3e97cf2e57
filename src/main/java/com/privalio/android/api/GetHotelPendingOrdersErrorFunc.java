/*
 * Turns any throwable from the pending-orders request into the error from
 * RequestUtils.toRequestError. It re-emits that as an error, so subscribers see onError and never
 * receive a fallback list.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelPendingOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class GetHotelPendingOrdersErrorFunc implements Func1<Throwable, Observable<? extends GetHotelPendingOrdersResponse>> {
    final HotelRepository repository;

    GetHotelPendingOrdersErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelPendingOrdersResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
