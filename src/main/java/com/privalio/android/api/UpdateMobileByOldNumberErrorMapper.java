/*
 * Converts any throwable from updating the mobile number with the old number into the error from
 * RequestUtils.toRequestError, returned via Observable.error so that the stream still fails.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:使用原手机号更新手机号Mapper </p>.
 */
class UpdateMobileByOldNumberErrorMapper implements Func1<Throwable, Observable<? extends UpdateMobileByOldNumberResponse>> {
    final AccountService api;

    UpdateMobileByOldNumberErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends UpdateMobileByOldNumberResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
