/*
 * Passes a change-flight search reply on when result is "0". Otherwise it builds a
 * RequestErrorThrowable from errorCode, or from -1 when that code is missing.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SearchChangeFlightResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SearchChangeFlightResultMapper implements Func1<SearchChangeFlightResponse, Observable<SearchChangeFlightResponse>> {
    final FlightService service;

    SearchChangeFlightResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<SearchChangeFlightResponse> call(SearchChangeFlightResponse response) {
        // A null result fails this check and reaches one of the two error branches.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else if (response.errorCode != null) {
            // The errorCode must be a decimal integer, e.g. "1005" gives 1005, or parseInt throws
            // NumberFormatException.
            return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
        } else {
            // Without an errorCode the code is -1, which is what parseInt("-1") returns.
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), response.errorMsg));
        }
    }
}
