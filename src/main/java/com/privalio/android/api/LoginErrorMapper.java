package com.privalio.android.api;

import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.rx.RequestUtils;

class LoginErrorMapper implements rx.b.z<Throwable, rx.bf<? extends LoginResponse>> {
    final AccountApi service;

    LoginErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends LoginResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
