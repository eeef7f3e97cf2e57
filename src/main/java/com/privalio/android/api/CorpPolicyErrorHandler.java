/*
 * Converts any failure of a corporate-policy request into RequestUtils.toRequestError's result. It
 * emits that only as an error, and unlike the flight handlers it holds an AccountService.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CorpPolicyErrorHandler implements Func1<Throwable, Observable<? extends CorpPolicyResponse>> {
    final AccountService accountService;

    CorpPolicyErrorHandler(final AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public Observable<? extends CorpPolicyResponse> call(Throwable throwable) {
        // The returned stream emits no CorpPolicyResponse, only the converted error.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
