/*
 * Checks a short order list response in flatMap. It passes the response on only when result is "0"
 * and otherwise fails with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetFlightOrderShortListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetFlightOrderShortListResponseMapper implements Func1<GetFlightOrderShortListResponse, Observable<GetFlightOrderShortListResponse>> {

    final FlightService owner;

    GetFlightOrderShortListResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetFlightOrderShortListResponse> call(GetFlightOrderShortListResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // A null errorCode becomes -1. An empty or non-numeric errorCode makes parseInt throw
            // NumberFormatException, which reaches subscribers in place of a
            // RequestErrorThrowable.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
