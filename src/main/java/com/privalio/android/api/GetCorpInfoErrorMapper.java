package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpInfoErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GetCorpInfoResponse>> {
    final AccountApi service;

    GetCorpInfoErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GetCorpInfoResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
