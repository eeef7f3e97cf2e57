package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpInfoMapper implements rx.b.z<GetCorpInfoResponse, rx.bf<GetCorpInfoResponse>> {
    final AccountApi service;

    GetCorpInfoMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetCorpInfoResponse> a(GetCorpInfoResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // -1 stands in for an absent errorCode.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode throws NumberFormatException from parseInt.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
