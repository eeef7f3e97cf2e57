/*
 * Re-emits any failure of the find-password request as the error from RequestUtils.toRequestError,
 * so the observable still ends with an error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:忘记密码Mapper </p>.
 */
class ToFindPasswordErrorMapper implements Func1<Throwable, Observable<? extends ToFindPasswordResponse>> {
    final AccountService api;

    ToFindPasswordErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends ToFindPasswordResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
