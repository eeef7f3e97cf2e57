package com.privalio.android.api;

import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for logout. The throwable is converted by RequestUtils.toRequestError and
 * re-emitted; nothing is recovered.
 */
class LogoutErrorMapper implements z<Throwable, bf<? extends LogoutResponse>> {
    final AccountService owner;

    LogoutErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends LogoutResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
