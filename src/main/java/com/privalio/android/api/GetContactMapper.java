/*
 * Screens a contact reply. A null reply errors with code 2451 and a fixed message. Result "0"
 * emits the reply. Any other result errors with errorMsg and errorCode parsed as an int, or with
 * -1 when errorCode is missing.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetContactMapper implements rx.functions.Func1<GetContactResponse, rx.Observable<GetContactResponse>> {
    final AccountService service;

    GetContactMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetContactResponse> call(GetContactResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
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
