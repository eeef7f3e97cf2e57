/*
 * Used by placeOrder's onErrorResumeNext: any failure of the call is re-emitted as the error from
 * RequestUtils.toRequestError, typed for PlaceOrderMiutripResponse.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class PlaceOrderErrorHandler  implements Func1<Throwable, Observable<? extends PlaceOrderMiutripResponse>> {

final ApiClient apiClient;

        PlaceOrderErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
        }

@Override
public Observable<? extends PlaceOrderMiutripResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));

        }
        }
