/*
 * Normalizes any corp-info request Throwable through RequestUtils.toRequestError and returns it as
 * an error Observable, so no response value passes.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpInfoErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GetCorpInfoResponse>> {
    final AccountService service;

    GetCorpInfoErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GetCorpInfoResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
