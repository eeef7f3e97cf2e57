/*
 * Checks a source-mode response. The response passes through for result "0", and every other
 * result becomes a RequestErrorThrowable error built from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetSourceModeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:获取来源模式Mapper </p>.
 */
class GetSourceModeMapper implements Func1<GetSourceModeResponse, Observable<GetSourceModeResponse>> {
    final AccountService api;

    GetSourceModeMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<GetSourceModeResponse> call(GetSourceModeResponse response) {
        // A null response fails with code 2451 before any field is touched.
        if (response == null) return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        // errorCode "5" gives code 5, and null gives -1. A non-numeric errorCode throws
        // NumberFormatException from Integer.parseInt.
        return ("0".equals(response.result))
                ? Observable.just(response)
                : response.errorCode == null ? Observable.error(new RequestErrorThrowable(-1, response.errorMsg)) : Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
