/*
 * Turns any throwable from the user-info request into the error from RequestUtils.toRequestError
 * and re-emits it, leaving the stream in its error state.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:用户信息错误Mapper </p>.
 */
class UserInfoErrorMapper implements Func1<Throwable, Observable<? extends UserInfoResponse>> {
    final AccountService api;

    UserInfoErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends UserInfoResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
