package com.privalio.android.api;

import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.rx.RequestUtils;

class GetCodeByLoginMobileErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GetCodeByLoginMobileResponse>> {
    final AccountApi service;

    GetCodeByLoginMobileErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GetCodeByLoginMobileResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
