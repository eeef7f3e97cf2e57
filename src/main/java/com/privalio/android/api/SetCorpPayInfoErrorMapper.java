package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class SetCorpPayInfoErrorMapper implements z<Throwable, bf<? extends SetCorpPayInfoResponse>> {
    final AccountApi api;

    SetCorpPayInfoErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends SetCorpPayInfoResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
