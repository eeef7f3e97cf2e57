/*
 * Emits a new-style order-list response when result is "0". Otherwise it fails with errorCode
 * parsed as an int, or -1 when errorCode is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.OrderNewListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class OrderNewListResultMapper implements Func1<OrderNewListResponse, Observable<OrderNewListResponse>> {

    final ApiClient apiClient;

    OrderNewListResultMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<OrderNewListResponse>call(OrderNewListResponse response) {

        return "0".equals(response.result) ? Observable.just(response) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1: Integer.parseInt(response.errorCode), response.errorMsg));

    }

}
