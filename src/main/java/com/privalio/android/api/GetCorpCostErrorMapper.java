package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.rx.RequestUtils;

class GetCorpCostErrorMapper implements rx.b.z<Throwable, rx.bf<? extends GetCorpCostResponse>> {
    final AccountApi service;

    GetCorpCostErrorMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<? extends GetCorpCostResponse> a(Throwable e) {
        return rx.bf.a(RequestUtils.toRequestError(e));
    }
}
