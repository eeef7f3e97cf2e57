/*
 * Passes any failure of the corporate-registration-code request through
 * RequestUtils.toRequestError and returns it as an error observable, so the stream stays failed.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:获取企业注册码Mapper </p>.
 */
class GetCorpRegCodeErrorMapper implements Func1<Throwable, Observable<? extends GetCorpRegCodeResponse>> {
    final AccountService api;

    GetCorpRegCodeErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetCorpRegCodeResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
