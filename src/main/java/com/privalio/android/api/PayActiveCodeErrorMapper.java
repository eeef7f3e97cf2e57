package com.privalio.android.api;

import com.privalio.android.business.account.GetPayActiveCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for getPayActiveCode. Any throwable is normalised by
 * RequestUtils.toRequestError and re-emitted as an error.
 */
class PayActiveCodeErrorMapper implements z<Throwable, bf<? extends GetPayActiveCodeResponse>> {
    final AccountService owner;

    PayActiveCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetPayActiveCodeResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
