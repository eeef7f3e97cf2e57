/*
 * Converts a failure of the source-mode request into RequestUtils.toRequestError's error and
 * re-emits it, so the observable still terminates with an error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetSourceModeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:获取来源模式Mapper </p>.
 */
class GetSourceModeErrorMapper implements Func1<Throwable, Observable<? extends GetSourceModeResponse>> {
    final AccountService api;

    GetSourceModeErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetSourceModeResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
