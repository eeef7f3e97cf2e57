/*
 * Checks a change rule response in flatMap. A result of "0" passes it on; any other result becomes
 * a RequestErrorThrowable with the server's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetApiChangeRuleResponseMapper implements Func1<GetAPIChangeRuleResponse, Observable<GetAPIChangeRuleResponse>> {

    final FlightService owner;

    GetApiChangeRuleResponseMapper(FlightService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetAPIChangeRuleResponse> call(GetAPIChangeRuleResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // An errorCode of "12" gives code 12 and null gives -1. A non-numeric or empty code
            // throws NumberFormatException, which flatMap delivers instead.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
