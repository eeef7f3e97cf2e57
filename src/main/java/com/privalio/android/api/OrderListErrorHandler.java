/*
 * Used by getOrderList's onErrorResumeNext: any failure of the call is re-emitted as the error
 * from RequestUtils.toRequestError, typed for OrderListResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.OrderListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class OrderListErrorHandler implements Func1<Throwable, Observable<? extends OrderListResponse>> {

    final ApiClient apiClient;

    OrderListErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<? extends OrderListResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
