package com.privalio.android.api;

import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class LogoutMapper implements rx.b.z<LogoutResponse, rx.bf<LogoutResponse>> {
    final AccountApi service;

    LogoutMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<LogoutResponse> a(LogoutResponse response) {
        if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // A failure that has no code uses -1.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode throws NumberFormatException.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
