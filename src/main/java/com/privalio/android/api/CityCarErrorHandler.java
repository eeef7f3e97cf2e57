/*
 * Used by getCityCar's onErrorResumeNext: any failure of the call is re-emitted as the error built
 * by RequestUtils.toRequestError, typed for GetCityCarResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetCityCarResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CityCarErrorHandler implements Func1<Throwable, Observable<? extends GetCityCarResponse>> {

    final ApiClient apiClient;

    CityCarErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<? extends GetCityCarResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
