/*
 * Turns any failure of the credit-card validation call into the error produced by
 * RequestUtils.toRequestError. The validation stream then ends through onError.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class ValidateCreditCardErrorFunc implements Func1<Throwable, Observable<? extends ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends ValidateCreditCardResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
