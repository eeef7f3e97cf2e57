package com.privalio.android.api;

import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes an approval status update on only when result is "0".
 */
class UpdateApprovalStatusResultFunc implements z<UpdateApprovalStatusResponse, bf<UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<UpdateApprovalStatusResponse> a(UpdateApprovalStatusResponse updateApprovalStatusResponse) {
        // Null or any value other than "0" counts as failure.
        if ("0".equals(updateApprovalStatusResponse.result)) {
            return bf.a(updateApprovalStatusResponse);
        } else {
            // The error code is always -1, and the server's message is kept.
            return bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), updateApprovalStatusResponse.errorMsg));
        }
    }
}
