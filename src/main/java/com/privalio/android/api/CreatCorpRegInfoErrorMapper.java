package com.privalio.android.api;

import com.privalio.android.business.account.CreatCorpRegInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class CreatCorpRegInfoErrorMapper implements z<Throwable, bf<? extends CreatCorpRegInfoResponse>> {
    final AccountApi api;

    CreatCorpRegInfoErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends CreatCorpRegInfoResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
