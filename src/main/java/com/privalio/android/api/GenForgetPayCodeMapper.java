/*
 * Turns a pay-code reply into a one-item Observable when result equals "0", and otherwise into an
 * error. The error carries errorMsg and the parsed errorCode, or -1 when errorCode is null. Unlike
 * the sibling mappers, it has no separate branch for a null reply.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GenForgetPayCodeMapper implements rx.functions.Func1<GenForgetPayCodeResponse, rx.Observable<GenForgetPayCodeResponse>> {
    final AccountService service;

    GenForgetPayCodeMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GenForgetPayCodeResponse> call(GenForgetPayCodeResponse response) {
        // The constant is the receiver, so a null result simply fails the test and takes the error
        // path.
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
