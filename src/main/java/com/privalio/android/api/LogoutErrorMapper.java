/*
 * Rewrites any logout call failure through RequestUtils.toRequestError while keeping the stream in
 * error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class LogoutErrorMapper implements Func1<Throwable, Observable<? extends LogoutResponse>> {
    final AccountService owner;

    LogoutErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends LogoutResponse> call(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        // Returning Observable.error means onErrorResumeNext never substitutes a LogoutResponse.
        return Observable.error(error);
    }
}
