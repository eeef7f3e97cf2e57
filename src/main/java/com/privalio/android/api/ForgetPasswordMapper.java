/*
 * Validates a forget-password reply before it moves on down the stream. A null reply becomes an
 * error with code 2451 and a fixed message. A reply whose result is "0" is emitted unchanged. Any
 * other reply becomes a RequestErrorThrowable built from errorCode, or from -1 when errorCode is
 * null, together with errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ForgetPasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class ForgetPasswordMapper implements rx.functions.Func1<ForgetPasswordResponse, rx.Observable<ForgetPasswordResponse>> {
    final AccountService service;

    ForgetPasswordMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<ForgetPasswordResponse> call(ForgetPasswordResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // errorCode must be a decimal integer string; a value such as "E12" makes
                // Integer.parseInt throw NumberFormatException out of call.
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
