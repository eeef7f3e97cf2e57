package com.privalio.android.api;

import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Approval update failures go through RequestUtils.toRequestError.
 */
class UpdateApprovalStatusErrorFunc implements z<Throwable, bf<? extends UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends UpdateApprovalStatusResponse> a(Throwable throwable) {
        // The conversion is shared, so all hotel calls report failures alike.
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
