package com.privalio.android.api;

import com.privalio.android.business.account.ResertPasswordResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for resertPassword. It only converts and re-emits the error; the owner field
 * is not used.
 */
class ResertPasswordErrorMapper implements z<Throwable, bf<? extends ResertPasswordResponse>> {
    final AccountService owner;

    ResertPasswordErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends ResertPasswordResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
