/*
 * Replaces any Throwable raised while generating the forget-pay code with an error Observable
 * wrapping RequestUtils.toRequestError(e); no response value is ever emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.rx.RequestUtils;

class GenForgetPayCodeErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GenForgetPayCodeResponse>> {
    final AccountService service;

    GenForgetPayCodeErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GenForgetPayCodeResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
