/*
 * Checks a save-online-order reply. It passes the reply through on result "0" and otherwise emits
 * a RequestErrorThrowable carrying the parsed errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SaveOnlineOrderResultMapper implements Func1<SaveOnlineOrderResponse, Observable<SaveOnlineOrderResponse>> {
    final FlightService service;

    SaveOnlineOrderResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<SaveOnlineOrderResponse> call(SaveOnlineOrderResponse response) {
        // Comparing from the literal keeps a null result from throwing; it counts as failure.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // Example: errorCode "21" yields 21 and a null errorCode yields -1. A non-numeric code
            // makes parseInt throw.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
