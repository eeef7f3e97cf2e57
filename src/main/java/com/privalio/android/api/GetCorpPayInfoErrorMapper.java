package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpPayInfoErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GetCorpPayInfoResponse>> {
    final AccountApi service;

    GetCorpPayInfoErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GetCorpPayInfoResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
