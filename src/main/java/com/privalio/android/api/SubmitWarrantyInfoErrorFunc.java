/*
 * Maps any failure of the warranty-info submission onto the error returned by
 * RequestUtils.toRequestError. The subscriber gets onError and never a fallback response.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SubmitWarrantyInfoErrorFunc implements Func1<Throwable, Observable<? extends SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SubmitWarrantyInfoResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
