/*
 * Re-emits any verification-code call failure as the error RequestUtils.toRequestError builds from
 * it.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetVerificationCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class VerificationCodeErrorMapper implements Func1<Throwable, Observable<? extends GetVerificationCodeResponse>> {
    final AccountService owner;

    VerificationCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetVerificationCodeResponse> call(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        // The stream is never resumed with a GetVerificationCodeResponse, because the function
        // always returns Observable.error.
        return Observable.error(error);
    }
}
