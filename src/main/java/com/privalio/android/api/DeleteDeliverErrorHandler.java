/*
 * Error branch for a DeleteDeliverResponse stream: each Throwable goes through
 * RequestUtils.toRequestError and is re-emitted with Observable.error, so the stream still ends in
 * onError with the converted error and never resumes with a value.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class DeleteDeliverErrorHandler implements Func1<Throwable, Observable<? extends DeleteDeliverResponse>> {
    final AccountService accountService;

    DeleteDeliverErrorHandler(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public Observable<? extends DeleteDeliverResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
