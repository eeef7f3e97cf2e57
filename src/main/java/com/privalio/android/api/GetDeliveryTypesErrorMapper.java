/*
 * Used by FlightService.getDeliveryTypes in onErrorResumeNext to convert any delivery types call
 * failure through RequestUtils.toRequestError.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetDeliveryTypesErrorMapper implements Func1<Throwable, Observable<? extends GetDeliveryTypesResponse>> {

    final FlightService owner;

    GetDeliveryTypesErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetDeliveryTypesResponse> call(Throwable throwable) {
        // Keeps the stream failed and only changes the throwable's form.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
