/*
 * Turns any error from a contact-reply stream into the RequestUtils.toRequestError result and
 * re-emits it through Observable.error.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetContactErrorHandler implements Func1<Throwable, Observable<? extends GetContactResponse>> {
    final FlightService service;

    GetContactErrorHandler(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetContactResponse> call(Throwable throwable) {
        // Subscribers receive only this error, never a GetContactResponse.
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
