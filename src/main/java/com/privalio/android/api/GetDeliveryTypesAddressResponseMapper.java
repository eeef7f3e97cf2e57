/*
 * Checks a delivery address response in flatMap. It emits the response when result is "0" and
 * otherwise fails with a RequestErrorThrowable built from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetDeliveryTypesAddressResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetDeliveryTypesAddressResponseMapper implements Func1<GetDeliveryTypesAddressResponse, Observable<GetDeliveryTypesAddressResponse>> {

    final FlightService owner;

    GetDeliveryTypesAddressResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetDeliveryTypesAddressResponse> call(GetDeliveryTypesAddressResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // A null errorCode becomes -1. An empty or non-numeric one makes parseInt throw
            // NumberFormatException, which flatMap passes on as the error.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
