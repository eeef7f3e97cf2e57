/*
 * Turns any throwable from setting the corporate payment password into the error produced by
 * RequestUtils.toRequestError, emitted through Observable.error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:设置企业支付密码Mapper </p>.
 */
class SetCorpPayPwdErrorMapper implements Func1<Throwable, Observable<? extends SetCorpPayPwdResponse>> {
    final AccountService api;

    SetCorpPayPwdErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends SetCorpPayPwdResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
