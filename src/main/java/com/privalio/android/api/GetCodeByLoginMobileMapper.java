/*
 * Passes a login-mobile code reply through when result is "0" and otherwise emits a
 * RequestErrorThrowable. That error's code is errorCode parsed as an int, or -1 when errorCode is
 * null, and its message is errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCodeByLoginMobileMapper implements rx.functions.Func1<GetCodeByLoginMobileResponse, rx.Observable<GetCodeByLoginMobileResponse>> {
    final AccountService service;

    GetCodeByLoginMobileMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetCodeByLoginMobileResponse> call(GetCodeByLoginMobileResponse response) {
        if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // For example, errorCode "1003" gives code 1003; text that is not a number makes
                // parseInt throw NumberFormatException.
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
