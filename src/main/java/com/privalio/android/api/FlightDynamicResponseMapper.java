/*
 * Checks a flight dynamic response in flatMap. A result of "0" emits it unchanged; any other
 * result fails with a RequestErrorThrowable carrying the parsed errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightDynamicResponseMapper implements Func1<FlightDynamicResponse, Observable<FlightDynamicResponse>> {

    final FlightService owner;

    FlightDynamicResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<FlightDynamicResponse> call(FlightDynamicResponse response) {
        // Calling "0".equals rather than result.equals sends a null result to the error branch
        // instead of throwing. The response itself must not be null.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
