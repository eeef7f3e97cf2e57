package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:获取企业注册码Mapper </p>.
 */
class GetCorpRegCodeErrorMapper implements z<Throwable, bf<? extends GetCorpRegCodeResponse>> {
    final AccountApi api;

    GetCorpRegCodeErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends GetCorpRegCodeResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
