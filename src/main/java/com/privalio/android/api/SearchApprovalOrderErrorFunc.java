package com.privalio.android.api;

import android.util.Log;

import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Logs the failure, then converts it like the other hotel error handlers do.
 */
class SearchApprovalOrderErrorFunc implements z<Throwable, bf<? extends SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderErrorFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public bf<? extends SearchApprovalOrderResponse> a(Throwable throwable) {
        // Logging has no effect on the value returned below.
        Log.e("dddddddddd", "ddddddddd" + throwable);
        return bf.a(RequestUtils.toRequestError(throwable));
    }
}
