/*
 * Emits an orders-list response only when result is "0". Any other result becomes a failing stream
 * that carries code -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetHotelOrdersListResultFunc implements Func1<GetHotelOrdersListResponse, Observable<GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelOrdersListResponse> call(GetHotelOrdersListResponse result) {
        // Result "1" or a missing result both fall through to the error branch.
        if ("0".equals(result.result)) {
            return Observable.just(result);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), result.errorMsg));
        }
    }
}
