/*
 * Emits a warranty-info response unchanged when result is "0". Every other result ends the stream
 * with a RequestErrorThrowable of code -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SubmitWarrantyInfoResultFunc implements Func1<SubmitWarrantyInfoResponse, Observable<SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SubmitWarrantyInfoResponse> call(SubmitWarrantyInfoResponse submitWarrantyInfoResponse) {
        // Example: result "1" becomes RequestErrorThrowable(-1, errorMsg); a null result does the
        // same.
        if ("0".equals(submitWarrantyInfoResponse.result)) {
            return Observable.just(submitWarrantyInfoResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), submitWarrantyInfoResponse.errorMsg));
        }
    }
}
