/*
 * Unwraps a flight search response into its flight list for FlightService.searchFlights. The
 * stream fails with a RequestErrorThrowable when the search did not succeed.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightSearchResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class FlightSearchResponseMapper implements Func1<FlightSearchResponse, Observable<ArrayList<FlightListModel>>> {

    final FlightService owner;

    FlightSearchResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ArrayList<FlightListModel>> call(FlightSearchResponse response) {
        // Both checks must hold. For example, result "0" with null flights still takes the error
        // branch, and gives code -1 if errorCode is null.
        if ("0".equals(response.result) && response.flights != null) {
            return Observable.just(response.flights);
        } else {
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
