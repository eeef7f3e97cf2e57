/*
 * Converts any save-passenger-list call failure through RequestUtils.toRequestError and keeps the
 * stream in error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SavePassengerListErrorMapper implements Func1<Throwable, Observable<? extends SavePassengerListResponse>> {
    final AccountService owner;

    SavePassengerListErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends SavePassengerListResponse> call(Throwable err) {
        // The converted throwable, not err, is what savePassengerList subscribers receive.
        Throwable error = RequestUtils.toRequestError(err);
        return Observable.error(error);
    }
}
