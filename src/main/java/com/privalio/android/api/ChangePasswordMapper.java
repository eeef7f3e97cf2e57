/*
 * Emits a change-password response when its result is "0" and otherwise fails the stream with a
 * RequestErrorThrowable built from the response's error fields.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:修改密码Mapper </p>.
 */
class ChangePasswordMapper implements Func1<ChangePasswordResponse, Observable<ChangePasswordResponse>> {
    final AccountService api;

    ChangePasswordMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<ChangePasswordResponse> call(ChangePasswordResponse response) {
        // There is no null check here, so response must be non-null. Example: errorCode "12" gives
        // code 12, and a non-numeric code makes Integer.parseInt throw NumberFormatException.
        return ("0".equals(response.result))
                ? Observable.just(response)
                : response.errorCode == null ? Observable.error(new RequestErrorThrowable(-1, response.errorMsg)) : Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
