/*
 * Used by FlightService.getInsuranceConfig to replace any failure of the insurance config call
 * with the throwable from RequestUtils.toRequestError.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetInsuranceConfigResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetInsuranceConfigErrorMapper implements Func1<Throwable, Observable<? extends GetInsuranceConfigResponse>> {

    final FlightService owner;

    GetInsuranceConfigErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetInsuranceConfigResponse> call(Throwable throwable) {
        // Subscribers still receive onError; only the throwable's form changes.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
