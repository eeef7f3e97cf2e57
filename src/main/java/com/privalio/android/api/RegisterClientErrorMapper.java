/*
 * Re-emits any throwable from client registration as the error RequestUtils.toRequestError
 * returns, so the registration stream still ends in failure rather than with a value.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.RegisterClientResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:注册Mapper </p>.
 */
class RegisterClientErrorMapper implements Func1<Throwable, Observable<? extends RegisterClientResponse>> {
    final AccountService api;

    RegisterClientErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends RegisterClientResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
