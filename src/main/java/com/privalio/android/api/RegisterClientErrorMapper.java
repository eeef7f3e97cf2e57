package com.privalio.android.api;

import com.privalio.android.business.comm.RegisterClientResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:注册Mapper </p>.
 */
class RegisterClientErrorMapper implements z<Throwable, bf<? extends RegisterClientResponse>> {
    final AccountApi api;

    RegisterClientErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends RegisterClientResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
