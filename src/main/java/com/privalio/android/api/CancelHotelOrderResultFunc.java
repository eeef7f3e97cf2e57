/*
 * Lets a cancel-order response through only when its result field is exactly the string "0". Any
 * other value becomes an error stream carrying code -1 and the server's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class CancelHotelOrderResultFunc implements Func1<CancelHotelOrderResponse, Observable<CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CancelHotelOrderResponse> call(CancelHotelOrderResponse result) {
        // A null result also takes the error branch, because "0".equals(null) is false; "00" or "
        // 0" fail too.
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
