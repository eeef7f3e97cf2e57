/*
 * Turns a cancel-order reply into success or error by its result flag. "0" passes the reply
 * through, and anything else, including null, becomes a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.CancelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CancelOrderResultMapper implements Func1<CancelOrderResponse, Observable<CancelOrderResponse>> {
    final FlightService service;

    CancelOrderResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<CancelOrderResponse> call(CancelOrderResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // A null errorCode becomes -1 and "42" becomes 42. A non-numeric code makes parseInt
            // throw.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
