package com.privalio.android.api;

import com.privalio.android.business.account.ApplyCorpAccountResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:开通企业权限Mapper </p>.
 */
class ApplyCorpAccountErrorMapper implements z<Throwable, bf<? extends ApplyCorpAccountResponse>> {
    final AccountApi api;

    ApplyCorpAccountErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends ApplyCorpAccountResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
