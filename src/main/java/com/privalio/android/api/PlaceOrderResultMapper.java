/*
 * Checks two levels. Outer result "0" means the request was handled; code 0 then means the order
 * was placed. A nonzero code becomes the error with msg. An outer failure uses errorCode, or -1
 * when it is null or empty.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class PlaceOrderResultMapper implements Func1<PlaceOrderMiutripResponse, Observable<PlaceOrderMiutripResponse>> {

    final ApiClient apiClient;

    PlaceOrderResultMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<PlaceOrderMiutripResponse> call(PlaceOrderMiutripResponse response) {
        if ("0".equals(response.result)) {
            if (response.code == 0) {
                return Observable.just(response);
            } else {
                return Observable.error(new RequestErrorThrowable(response.code, response.msg));
            }
        } else {
            return Observable.error(new RequestErrorThrowable((response.errorCode == null || "".equals(response.errorCode)) ? -1: Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
