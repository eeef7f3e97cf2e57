/*
 * Accepts an approval-status update response only when result is "0" and emits it as the single
 * item. Anything else fails the stream with a RequestErrorThrowable holding -1 and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class UpdateApprovalStatusResultFunc implements Func1<UpdateApprovalStatusResponse, Observable<UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<UpdateApprovalStatusResponse> call(UpdateApprovalStatusResponse updateApprovalStatusResponse) {
        // A null result fails this equality test too, so it is reported as an error.
        if ("0".equals(updateApprovalStatusResponse.result)) {
            return Observable.just(updateApprovalStatusResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), updateApprovalStatusResponse.errorMsg));
        }
    }
}
