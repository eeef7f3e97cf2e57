/*
 * Used by getNewOrderList's onErrorResumeNext: any failure of the call is re-emitted as the error
 * from RequestUtils.toRequestError, typed for OrderNewListResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.OrderNewListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class OrderNewListErrorHandler implements Func1<Throwable, Observable<? extends OrderNewListResponse>> {

    final ApiClient apiClient;

    OrderNewListErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<? extends OrderNewListResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
