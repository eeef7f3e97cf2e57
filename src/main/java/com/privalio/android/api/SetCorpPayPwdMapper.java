/*
 * Checks a set-corporate-pay-password response. It is emitted only when result is "0"; otherwise a
 * RequestErrorThrowable with the parsed code and errorMsg fails the stream.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:设置企业支付密码Mapper </p>.
 */
class SetCorpPayPwdMapper implements Func1<SetCorpPayPwdResponse, Observable<SetCorpPayPwdResponse>> {
    final AccountService api;

    SetCorpPayPwdMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<SetCorpPayPwdResponse> call(SetCorpPayPwdResponse response) {
        // A null response fails early with code 2451.
        if (response == null) return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        // Example: errorCode "14" gives code 14, and null gives -1. A null result also leads here,
        // because only "0" succeeds.
        return ("0".equals(response.result))
                ? Observable.just(response)
                : Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
