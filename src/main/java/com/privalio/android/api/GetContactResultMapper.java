/*
 * Accepts a contact reply only when its result equals "0" and passes it on unchanged. Otherwise it
 * fails the stream with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetContactResultMapper implements Func1<GetContactResponse, Observable<GetContactResponse>> {
    final FlightService service;

    GetContactResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<GetContactResponse> call(GetContactResponse response) {
        // A null result fails this check safely and takes the error branch.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // Example: errorCode "3" gives code 3, and a null errorCode gives -1. A non-numeric
            // code throws.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
