/*
 * Turns any Throwable from the corp-pay-info request into an error Observable holding
 * RequestUtils.toRequestError(e), so downstream code receives one uniform error form.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpPayInfoErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GetCorpPayInfoResponse>> {
    final AccountService service;

    GetCorpPayInfoErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GetCorpPayInfoResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
