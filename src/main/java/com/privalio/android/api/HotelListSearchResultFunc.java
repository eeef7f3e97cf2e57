/*
 * Passes a hotel-list search response through unchanged when result is "0". Other values, null
 * included, end the stream with a RequestErrorThrowable of code -1 and the response's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class HotelListSearchResultFunc implements Func1<HotelListSearchResponse, Observable<HotelListSearchResponse>> {
    final HotelRepository repository;

    HotelListSearchResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<HotelListSearchResponse> call(HotelListSearchResponse userInfoResponse) {
        // Example: result "5" leads to RequestErrorThrowable(-1, errorMsg).
        if ("0".equals(userInfoResponse.result)) {
            return Observable.just(userInfoResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), userInfoResponse.errorMsg));
        }
    }
}
