/*
 * Re-emits any pay-active-code call failure as the error RequestUtils.toRequestError builds from
 * it.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetPayActiveCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class PayActiveCodeErrorMapper implements Func1<Throwable, Observable<? extends GetPayActiveCodeResponse>> {
    final AccountService owner;

    PayActiveCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetPayActiveCodeResponse> call(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        // The stream stays failed; no fallback GetPayActiveCodeResponse is offered.
        return Observable.error(error);
    }
}
