/*
 * Maps any failure of the login-mobile code request to an error Observable holding
 * RequestUtils.toRequestError(e), so subscribers only ever see one normalized error type.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.rx.RequestUtils;

class GetCodeByLoginMobileErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GetCodeByLoginMobileResponse>> {
    final AccountService service;

    GetCodeByLoginMobileErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GetCodeByLoginMobileResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
