/*
 * Passes a passenger search response on when result is "0" and otherwise turns it into a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SearchPassengersMapper implements Func1<SearchPassengersPersonResponse, Observable<SearchPassengersPersonResponse>> {
    final AccountService owner;

    SearchPassengersMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<SearchPassengersPersonResponse> call(SearchPassengersPersonResponse response) {
        if (response == null) {
            // A null response is reported with code 2451 before any field is read.
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // A null errorCode gives -1. For example, "88" gives 88, and a non-numeric value makes
            // parseInt throw NumberFormatException inside flatMap.
            int code = response.errorCode == null ? -1 : Integer.parseInt(response.errorCode);
            return Observable.error(new RequestErrorThrowable(code, response.errorMsg));
        }
    }
}
