package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpStuffMapper implements rx.b.z<GetCorpStuffResponse, rx.bf<GetCorpStuffResponse>> {
    final AccountApi service;

    GetCorpStuffMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetCorpStuffResponse> a(GetCorpStuffResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // A missing errorCode falls back to -1.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // parseInt throws NumberFormatException if errorCode is not numeric.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
