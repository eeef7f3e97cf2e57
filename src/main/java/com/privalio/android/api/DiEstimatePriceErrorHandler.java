/*
 * Used by getDiEstimatePrice's onErrorResumeNext: any failure of the price call is re-emitted as
 * the error from RequestUtils.toRequestError, typed for GetDiEstimatePriceResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class DiEstimatePriceErrorHandler implements Func1<Throwable, Observable<? extends GetDiEstimatePriceResponse>> {

    final ApiClient apiClient;

    DiEstimatePriceErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<? extends GetDiEstimatePriceResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
