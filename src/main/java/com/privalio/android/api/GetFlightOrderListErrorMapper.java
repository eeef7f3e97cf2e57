/*
 * Used by FlightService.getFlightOrderList to turn any failure of the order list call into the
 * error that RequestUtils.toRequestError builds.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetFlightOrderListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetFlightOrderListErrorMapper implements Func1<Throwable, Observable<? extends GetFlightOrderListResponse>> {

    final FlightService owner;

    GetFlightOrderListErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetFlightOrderListResponse> call(Throwable throwable) {
        // Returning an error instead of an empty response means subscribers get onError, not
        // onNext.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
