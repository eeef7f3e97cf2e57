/*
 * Lets a submit-order response through only when result is exactly "0". Otherwise the stream fails
 * with code -1 and the server's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SubmitHotelOrderResultFunc implements Func1<SubmitHotelOrderResponse, Observable<SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SubmitHotelOrderResponse> call(SubmitHotelOrderResponse result) {
        // Null or any other result string falls to the error branch.
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
