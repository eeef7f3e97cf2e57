/*
 * Converts any Throwable from the forget-password request into an error Observable carrying
 * RequestUtils.toRequestError(e), so the stream ends in a uniform request error and never emits a
 * response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ForgetPasswordResponse;
import com.privalio.android.rx.RequestUtils;

class ForgetPasswordErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends ForgetPasswordResponse>> {
    final AccountService service;

    ForgetPasswordErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends ForgetPasswordResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
