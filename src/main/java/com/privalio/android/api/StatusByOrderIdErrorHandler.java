/*
 * Used by getStatusByOrderId's onErrorResumeNext: any failure of the call is re-emitted as the
 * error from RequestUtils.toRequestError, typed for GetStatusByOrderIdResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetStatusByOrderIdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class StatusByOrderIdErrorHandler implements Func1<Throwable, Observable<? extends GetStatusByOrderIdResponse>> {

    final ApiClient apiClient;

    StatusByOrderIdErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<? extends GetStatusByOrderIdResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
