/*
 * Used by FlightService.getFlightOrderShortList in onErrorResumeNext to convert any failure of the
 * short order list call through RequestUtils.toRequestError.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetFlightOrderShortListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetFlightOrderShortListErrorMapper implements Func1<Throwable, Observable<? extends GetFlightOrderShortListResponse>> {

    final FlightService owner;

    GetFlightOrderShortListErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetFlightOrderShortListResponse> call(Throwable throwable) {
        // The result is still an error Observable, so no short list is substituted for the
        // failure.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
