/*
 * Checks an insurance config response in flatMap. A result of "0" emits it unchanged; any other
 * result fails with a RequestErrorThrowable carrying errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetInsuranceConfigResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetInsuranceConfigResponseMapper implements Func1<GetInsuranceConfigResponse, Observable<GetInsuranceConfigResponse>> {

    final FlightService owner;

    GetInsuranceConfigResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetInsuranceConfigResponse> call(GetInsuranceConfigResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // An errorCode of "3" gives 3 and null gives -1. An empty or non-numeric code makes
            // parseInt throw NumberFormatException, which flatMap delivers as the error.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
