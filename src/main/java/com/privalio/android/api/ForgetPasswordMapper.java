package com.privalio.android.api;

import com.privalio.android.business.account.ForgetPasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class ForgetPasswordMapper implements rx.b.z<ForgetPasswordResponse, rx.bf<ForgetPasswordResponse>> {
    final AccountApi service;

    ForgetPasswordMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<ForgetPasswordResponse> a(ForgetPasswordResponse response) {
        if (response == null) {
            return rx.bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // A missing errorCode is reported as -1 and keeps the server's errorMsg.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // Integer.parseInt throws NumberFormatException if errorCode is not numeric.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
