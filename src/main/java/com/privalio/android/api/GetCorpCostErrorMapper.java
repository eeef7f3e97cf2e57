/*
 * Replaces any corp-cost request failure with an error Observable carrying
 * RequestUtils.toRequestError(e); no GetCorpCostResponse is ever emitted here.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpCostErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GetCorpCostResponse>> {
    final AccountService service;

    GetCorpCostErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GetCorpCostResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
