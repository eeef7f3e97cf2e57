/*
 * Decides whether a can-sell-price-ticket reply succeeded. It emits the reply itself when result
 * equals "0", and otherwise a RequestErrorThrowable with the parsed error code and the server's
 * message.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CanSellPriceTicketResultMapper implements Func1<CanSellPriceTicketResponse, Observable<CanSellPriceTicketResponse>> {
    final FlightService service;

    CanSellPriceTicketResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<CanSellPriceTicketResponse> call(CanSellPriceTicketResponse response) {
        // A missing result counts as failure, because the comparison starts from the literal.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // Example: errorCode "17" yields code 17, and a null errorCode yields -1.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
