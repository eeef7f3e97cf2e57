/*
 * Turns a login response into just its token string when result is "0". Otherwise it fails the
 * stream with a RequestErrorThrowable carrying the response's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:登录Mapper </p>.
 */
class LoginMapper implements Func1<LoginResponse, Observable<String>> {
    final AccountService api;

    LoginMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<String> call(LoginResponse response) {
        // response must be non-null, since there is no null check. Example: errorCode "401" gives
        // code 401, and a null errorCode gives -1.
        return ("0".equals(response.result))
                ? Observable.just(response.token)
                : response.errorCode == null ? Observable.error(new RequestErrorThrowable(-1, response.errorMsg)) : Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
