package com.privalio.android.api;

import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:使用原手机号更新手机号Mapper </p>.
 */
class UpdateMobileByOldNumberErrorMapper implements z<Throwable, bf<? extends UpdateMobileByOldNumberResponse>> {
    final AccountApi api;

    UpdateMobileByOldNumberErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends UpdateMobileByOldNumberResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
