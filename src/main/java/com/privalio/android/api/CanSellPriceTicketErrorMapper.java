/*
 * Turns any failure of the can-sell-price-ticket call into the error that
 * RequestUtils.toRequestError builds, so the stream still fails.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CanSellPriceTicketErrorMapper implements Func1<Throwable, Observable<? extends CanSellPriceTicketResponse>> {

    final FlightService owner;

    CanSellPriceTicketErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends CanSellPriceTicketResponse> call(Throwable throwable) {
        // Returning Observable.error instead of a fallback value means the onErrorResumeNext step
        // still ends in onError.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
