/*
 * Checks a change-ticket response inside flatMap. A result of "0" passes the response through;
 * anything else becomes a RequestErrorThrowable with the server's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.ChangeTicketResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ChangeTicketResponseMapper implements Func1<ChangeTicketResponse, Observable<ChangeTicketResponse>> {

    final FlightService owner;

    ChangeTicketResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ChangeTicketResponse> call(ChangeTicketResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // An errorCode of "1003" gives code 1003 and null gives -1. An empty or non-numeric
            // code makes parseInt throw NumberFormatException, which flatMap delivers as the error
            // instead.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
