/*
 * Unwraps a stop-info reply. On result "0" it emits only the reply's flightStops list, changing
 * the element type from GetStopInfoResponse to ArrayList<StopFlightInfo>. Otherwise it emits a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetStopInfoResponse;
import com.privalio.android.business.flight.StopFlightInfo;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class GetStopInfoResultMapper implements Func1<GetStopInfoResponse, Observable<ArrayList<StopFlightInfo>>> {
    final FlightService service;

    GetStopInfoResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<ArrayList<StopFlightInfo>> call(GetStopInfoResponse response) {
        // A null result fails this literal-first check and goes to the error branch.
        if ("0".equals(response.result)) {
            return Observable.just(response.flightStops);
        } else {
            // Code -1 is used when errorCode is null, and "12" would become 12.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
