/*
 * Emits an order-list response when result is "0". Otherwise it fails with errorCode parsed as an
 * int, or -1 when errorCode is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.OrderListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class OrderListResultMapper implements Func1<OrderListResponse, Observable<OrderListResponse>> {

    final ApiClient apiClient;

    OrderListResultMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<OrderListResponse>call(OrderListResponse response) {

        return "0".equals(response.result) ? Observable.just(response) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1: Integer.parseInt(response.errorCode), response.errorMsg));

    }

}
