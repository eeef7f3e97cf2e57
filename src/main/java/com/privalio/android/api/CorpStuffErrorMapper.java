/*
 * Converts any failure of the corporate-staff call into the error built by
 * RequestUtils.toRequestError and keeps the stream failed.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class CorpStuffErrorMapper implements Func1<Throwable, Observable<? extends GetCorpStuffResponse>> {
    final AccountService owner;

    CorpStuffErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetCorpStuffResponse> call(Throwable err) {
        // Subscribers receive whatever toRequestError returns, not err itself.
        Throwable error = RequestUtils.toRequestError(err);
        return Observable.error(error);
    }
}
