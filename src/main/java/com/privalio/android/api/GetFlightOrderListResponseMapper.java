/*
 * Checks an order list response in flatMap. A result of "0" emits it as is; any other result
 * becomes a RequestErrorThrowable with the server's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetFlightOrderListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetFlightOrderListResponseMapper implements Func1<GetFlightOrderListResponse, Observable<GetFlightOrderListResponse>> {

    final FlightService owner;

    GetFlightOrderListResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetFlightOrderListResponse> call(GetFlightOrderListResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // An errorCode of "1003" gives 1003 and null gives -1. An empty or non-numeric code
            // throws NumberFormatException, which flatMap delivers as the error.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
