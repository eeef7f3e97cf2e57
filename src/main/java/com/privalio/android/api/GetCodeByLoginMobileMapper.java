package com.privalio.android.api;

import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCodeByLoginMobileMapper implements rx.b.z<GetCodeByLoginMobileResponse, rx.bf<GetCodeByLoginMobileResponse>> {
    final AccountApi service;

    GetCodeByLoginMobileMapper(AccountApi service) {
        this.service = service;
    }

    @Override
    public rx.bf<GetCodeByLoginMobileResponse> a(GetCodeByLoginMobileResponse response) {
        if ("0".equals(response.result)) {
            return rx.bf.a(response);
        } else {
            if (response.errorCode == null) {
                // -1 marks a failure that has no server error code.
                return rx.bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // parseInt throws NumberFormatException on a non-numeric errorCode.
                return rx.bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
