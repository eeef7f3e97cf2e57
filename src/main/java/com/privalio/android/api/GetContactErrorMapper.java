/*
 * Wraps any Throwable from the contact request as RequestUtils.toRequestError(e) inside an error
 * Observable, so the stream never emits a GetContactResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestUtils;

class GetContactErrorMapper implements rx.functions.Func1<Throwable, rx.Observable<? extends GetContactResponse>> {
    final AccountService service;

    GetContactErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<? extends GetContactResponse> call(Throwable e) {
        return rx.Observable.error(RequestUtils.toRequestError(e));
    }
}
