/*
 * Converts any login failure into an error Observable of RequestUtils.toRequestError(e), so the
 * login stream fails with a request error and emits no LoginResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.rx.RequestUtils;

class LoginErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends LoginResponse>> {
    final AccountService service;

    LoginErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends LoginResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
