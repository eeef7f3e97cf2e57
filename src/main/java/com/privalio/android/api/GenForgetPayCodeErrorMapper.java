package com.privalio.android.api;

import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.rx.RequestUtils;

class GenForgetPayCodeErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GenForgetPayCodeResponse>> {
    final AccountApi service;

    GenForgetPayCodeErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GenForgetPayCodeResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
