package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpCostMapper implements rx.b.z<GetCorpCostResponse, rx.bf<GetCorpCostResponse>> {
    final AccountApi service;

    GetCorpCostMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetCorpCostResponse> a(GetCorpCostResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // When the server sends no code, -1 is used.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // parseInt fails with NumberFormatException if errorCode is not numeric.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
