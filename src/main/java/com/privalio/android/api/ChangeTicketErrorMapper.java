/*
 * Used by FlightService.changeTicket in onErrorResumeNext to swap any upstream throwable for the
 * one RequestUtils.toRequestError produces.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ChangeTicketResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ChangeTicketErrorMapper implements Func1<Throwable, Observable<? extends ChangeTicketResponse>> {

    final FlightService owner;

    ChangeTicketErrorMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends ChangeTicketResponse> call(Throwable throwable) {
        // No response is substituted; subscribers still get an error, just the converted one.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
