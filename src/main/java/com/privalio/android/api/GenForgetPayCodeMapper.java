package com.privalio.android.api;

import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GenForgetPayCodeMapper implements rx.b.z<GenForgetPayCodeResponse, rx.bf<GenForgetPayCodeResponse>> {
    final AccountApi service;

    GenForgetPayCodeMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GenForgetPayCodeResponse> a(GenForgetPayCodeResponse response) {
        if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // With no errorCode, the code falls back to -1.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode makes parseInt throw NumberFormatException.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
