/*
 * Maps any throwable from the personal-information update into RequestUtils.toRequestError's error
 * and re-emits it with Observable.error, so no update response is produced.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.UpdatePersonalInformationResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:个人信息修改Mapper </p>.
 */
class UpdatePersonalInformationErrorMapper implements Func1<Throwable, Observable<? extends UpdatePersonalInformationResponse>> {
    final AccountService api;

    UpdatePersonalInformationErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends UpdatePersonalInformationResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
