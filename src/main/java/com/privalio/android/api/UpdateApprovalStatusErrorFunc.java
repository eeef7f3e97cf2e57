/*
 * Converts any throwable from the approval-status update into the request error from
 * RequestUtils.toRequestError. It re-emits that as an error, so no substitute response is
 * produced.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class UpdateApprovalStatusErrorFunc implements Func1<Throwable, Observable<? extends UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends UpdateApprovalStatusResponse> call(Throwable throwable) {
        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
