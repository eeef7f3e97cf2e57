package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetContactMapper implements rx.b.z<GetContactResponse, rx.bf<GetContactResponse>> {
    final AccountApi service;

    GetContactMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetContactResponse> a(GetContactResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // A null errorCode maps to -1, and errorMsg is kept.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode throws NumberFormatException.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
