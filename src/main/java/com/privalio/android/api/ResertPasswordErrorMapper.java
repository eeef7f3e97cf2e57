/*
 * Re-raises any reset-password call failure in the form RequestUtils.toRequestError returns, so
 * the stream ends in onError.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ResertPasswordResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class ResertPasswordErrorMapper implements Func1<Throwable, Observable<? extends ResertPasswordResponse>> {
    final AccountService owner;

    ResertPasswordErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends ResertPasswordResponse> call(Throwable err) {
        // err is passed through toRequestError and never recovered.
        Throwable error = RequestUtils.toRequestError(err);
        return Observable.error(error);
    }
}
