/*
 * Unwraps a reject reason response into its list of reason strings for
 * FlightService.getRejectReasons. The stream fails with a RequestErrorThrowable when result is not
 * "0".
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetRejectReasonResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class GetRejectReasonResponseMapper implements Func1<GetRejectReasonResponse, Observable<ArrayList<String>>> {

    final FlightService owner;

    GetRejectReasonResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ArrayList<String>> call(GetRejectReasonResponse response) {
        if ("0".equals(response.result)) {
            // Unlike the flight search mapper, the list is not checked. A successful response
            // whose reasonList is null emits a null item, so subscribers must handle null.
            return Observable.just(response.reasonList);
        }
        else {
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
