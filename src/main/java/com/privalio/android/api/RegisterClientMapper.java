/*
 * Emits a client-registration response when its result is "0", and otherwise fails with a
 * RequestErrorThrowable made from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.RegisterClientResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:注册Mapper </p>.
 */
class RegisterClientMapper implements Func1<RegisterClientResponse, Observable<RegisterClientResponse>> {
    final AccountService api;

    RegisterClientMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<RegisterClientResponse> call(RegisterClientResponse response) {
        // response is read without a null check. Example: errorCode "88" gives code 88, a null
        // errorCode gives -1, and a non-numeric code throws NumberFormatException.
        return ("0".equals(response.result))
                ? Observable.just(response)
                : response.errorCode == null ? Observable.error(new RequestErrorThrowable(-1, response.errorMsg)) : Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
