package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestUtils;

class GetContactErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GetContactResponse>> {
    final AccountApi service;

    GetContactErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GetContactResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
