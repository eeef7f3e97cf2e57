/*
 * Re-signals any throwable from the corporate-registration-info request as the request error
 * produced by RequestUtils.toRequestError, keeping the observable in its error state.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CreatCorpRegInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class CreatCorpRegInfoErrorMapper implements Func1<Throwable, Observable<? extends CreatCorpRegInfoResponse>> {
    final AccountService api;

    CreatCorpRegInfoErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends CreatCorpRegInfoResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
