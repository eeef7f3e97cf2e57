/*
 * Converts any throwable from the apply-corporate-account request into the error returned by
 * RequestUtils.toRequestError and re-emits it with Observable.error, so the stream still ends in
 * failure; the Func1 shape matches RxJava's onErrorResumeNext.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ApplyCorpAccountResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:开通企业权限Mapper </p>.
 */
class ApplyCorpAccountErrorMapper implements Func1<Throwable, Observable<? extends ApplyCorpAccountResponse>> {
    final AccountService api;

    ApplyCorpAccountErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends ApplyCorpAccountResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
