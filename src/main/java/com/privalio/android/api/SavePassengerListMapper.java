/*
 * Emits a save-passenger-list response when result is "0" and otherwise ends the stream with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SavePassengerListMapper implements Func1<SavePassengerListResponse, Observable<SavePassengerListResponse>> {
    final AccountService owner;

    SavePassengerListMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<SavePassengerListResponse> call(SavePassengerListResponse response) {
        // A null body is checked first so the later field reads cannot throw NullPointerException;
        // it gets code 2451.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // For example, result "1" with errorCode "500" gives RequestErrorThrowable(500,
            // errorMsg). A missing errorCode gives -1, and a non-numeric one makes parseInt throw.
            if (response.errorCode == null) {
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
