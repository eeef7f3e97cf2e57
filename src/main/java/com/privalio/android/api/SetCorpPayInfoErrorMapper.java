/*
 * Maps any failure of the set-corporate-pay-info request to RequestUtils.toRequestError's result
 * and re-emits it as an error, keeping the stream failed.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class SetCorpPayInfoErrorMapper implements Func1<Throwable, Observable<? extends SetCorpPayInfoResponse>> {
    final AccountService api;

    SetCorpPayInfoErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends SetCorpPayInfoResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
