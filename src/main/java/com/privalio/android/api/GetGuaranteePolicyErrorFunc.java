/*
 * Maps any failure of the guarantee-policy request onto the error made by
 * RequestUtils.toRequestError. It returns an error Observable, so the subscriber still receives
 * onError and never gets a substitute policy.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class GetGuaranteePolicyErrorFunc implements Func1<Throwable, Observable<? extends GetGuaranteePolicyResponse>>  {
    final HotelRepository repository;

    GetGuaranteePolicyErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetGuaranteePolicyResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
