/*
 * Turns any throwable from the insurance query into the error from RequestUtils.toRequestError and
 * emits it with Observable.error, never producing an insurance response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:查询保险Mapper </p>.
 */
class GetInsuranceErrorMapper implements Func1<Throwable, Observable<? extends GetInsuranceResponse>> {
    final AccountService api;

    GetInsuranceErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetInsuranceResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
