/*
 * Passes a logout reply through when result equals "0". Otherwise it emits a RequestErrorThrowable
 * holding errorMsg and errorCode parsed as an int, or -1 when errorCode is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class LogoutMapper implements rx.functions.Func1<LogoutResponse, rx.Observable<LogoutResponse>> {
    final AccountService service;

    LogoutMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<LogoutResponse> call(LogoutResponse response) {
        // The literal is the receiver, so a null result counts as failure.
        if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
