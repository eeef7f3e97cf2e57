package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpPayInfoMapper implements rx.b.z<GetCorpPayInfoResponse, rx.bf<GetCorpPayInfoResponse>> {
    final AccountApi service;

    GetCorpPayInfoMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetCorpPayInfoResponse> a(GetCorpPayInfoResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // An absent errorCode is reported as -1, with errorMsg kept.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // parseInt throws NumberFormatException for a non-numeric errorCode.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
