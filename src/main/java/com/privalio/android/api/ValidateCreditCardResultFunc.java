/*
 * Passes a card-validation response on only when result is "0". Any other value makes the stream
 * fail with a RequestErrorThrowable carrying -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class ValidateCreditCardResultFunc implements Func1<ValidateCreditCardResponse, Observable<ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ValidateCreditCardResponse> call(ValidateCreditCardResponse validateCreditCardResponse) {
        // Example: result "2" with errorMsg "invalid" yields RequestErrorThrowable(-1, "invalid").
        if ("0".equals(validateCreditCardResponse.result)) {
            return Observable.just(validateCreditCardResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), validateCreditCardResponse.errorMsg));
        }
    }
}
