package com.privalio.android.api;

import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes a card validation response on only when result is "0".
 */
class ValidateCreditCardResultFunc implements z<ValidateCreditCardResponse, bf<ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<ValidateCreditCardResponse> a(ValidateCreditCardResponse validateCreditCardResponse) {
        // A null result counts as failure, since "0".equals(null) is false.
        if ("0".equals(validateCreditCardResponse.result)) {
            return bf.a(validateCreditCardResponse);
        } else {
            // The error code is always -1, and the server's errorMsg is kept.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), validateCreditCardResponse.errorMsg));
        }
    }
}
