/*
 * Checks a flight-class reply's result flag. It forwards the reply on "0" and otherwise emits a
 * RequestErrorThrowable built from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightClassResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightClassResultMapper implements Func1<FlightClassResponse, Observable<FlightClassResponse>> {
    final FlightService service;

    FlightClassResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<FlightClassResponse> call(FlightClassResponse response) {
        // The literal-first comparison means a null result is treated as failure, not a crash.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // A null errorCode becomes -1 and "9" becomes 9. Non-numeric codes make parseInt
            // throw.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
