package com.privalio.android.api;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:用户信息错误Mapper </p>.
 */
class UserInfoErrorMapper implements z<Throwable, bf<? extends UserInfoResponse>> {
    final AccountApi api;

    UserInfoErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends UserInfoResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
