package com.privalio.android.api;

import com.privalio.android.business.account.GetSourceModeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:获取来源模式Mapper </p>.
 */
class GetSourceModeErrorMapper implements z<Throwable, bf<? extends GetSourceModeResponse>> {
    final AccountApi api;

    GetSourceModeErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends GetSourceModeResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
