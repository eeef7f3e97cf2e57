package com.privalio.android.api;

import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:忘记密码Mapper </p>.
 */
class ToFindPasswordErrorMapper implements z<Throwable, bf<? extends ToFindPasswordResponse>> {
    final AccountApi api;

    ToFindPasswordErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends ToFindPasswordResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
