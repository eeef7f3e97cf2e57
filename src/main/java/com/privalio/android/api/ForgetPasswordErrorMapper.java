package com.privalio.android.api;

import com.privalio.android.business.account.ForgetPasswordResponse;
import com.privalio.android.rx.RequestUtils;

class ForgetPasswordErrorMapper implements rx.b.z<Throwable, rx.bf<? extends ForgetPasswordResponse>> {
    final AccountApi service;

    ForgetPasswordErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends ForgetPasswordResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
