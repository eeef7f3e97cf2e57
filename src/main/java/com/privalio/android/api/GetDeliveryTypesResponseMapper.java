/*
 * Checks a delivery types response in flatMap. A result of "0" emits it unchanged; anything else
 * fails with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetDeliveryTypesResponseMapper implements Func1<GetDeliveryTypesResponse, Observable<GetDeliveryTypesResponse>> {

    final FlightService owner;

    GetDeliveryTypesResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetDeliveryTypesResponse> call(GetDeliveryTypesResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // Both null and empty errorCode give -1, so errorCode "" yields code -1 rather than a
            // NumberFormatException. A code of "7" gives 7; a non-numeric code still throws from
            // parseInt.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null || response.errorCode.isEmpty() ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
