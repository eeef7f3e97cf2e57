package com.privalio.android.api;

import com.privalio.android.business.comm.RegisterClientResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:注册Mapper </p>.
 */
class RegisterClientMapper implements z<RegisterClientResponse, bf<RegisterClientResponse>> {
    final AccountApi api;

    RegisterClientMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<RegisterClientResponse> a(RegisterClientResponse response) {
        // A null errorCode gives -1; a non-numeric one throws NumberFormatException from
        // Integer.parseInt.
        return ("0".equals(response.result))
                ? bf.a(response)
                : response.errorCode == null ? bf.a(new RequestErrorThrowable(-1, response.errorMsg)) : bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
