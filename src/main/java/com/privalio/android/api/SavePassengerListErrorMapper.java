package com.privalio.android.api;

import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for savePassengerList. It converts with RequestUtils.toRequestError and keeps
 * the failure.
 */
class SavePassengerListErrorMapper implements z<Throwable, bf<? extends SavePassengerListResponse>> {
    final AccountService owner;

    SavePassengerListErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends SavePassengerListResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
