/*
 * Used by FlightService.getDeliveryTypesAddress to swap any failure of the delivery address call
 * for the throwable RequestUtils.toRequestError returns.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetDeliveryTypesAddressResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetDeliveryTypesAddressErrorMapper implements Func1<Throwable, Observable<? extends GetDeliveryTypesAddressResponse>> {

    final FlightService owner;

    GetDeliveryTypesAddressErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetDeliveryTypesAddressResponse> call(Throwable throwable) {
        // An error Observable is returned, so no substitute response is emitted and subscribers
        // still see onError.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
