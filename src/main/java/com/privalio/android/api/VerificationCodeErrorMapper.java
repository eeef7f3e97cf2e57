package com.privalio.android.api;

import com.privalio.android.business.account.GetVerificationCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for getVerificationCode. It converts the throwable with
 * RequestUtils.toRequestError and keeps the stream failed.
 */
class VerificationCodeErrorMapper implements z<Throwable, bf<? extends GetVerificationCodeResponse>> {
    final AccountService owner;

    VerificationCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetVerificationCodeResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
