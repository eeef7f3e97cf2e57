package com.privalio.android.api;

import com.privalio.android.business.account.UpdatePersonalInformationResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:个人信息修改Mapper </p>.
 */
class UpdatePersonalInformationErrorMapper implements z<Throwable, bf<? extends UpdatePersonalInformationResponse>> {
    final AccountApi api;

    UpdatePersonalInformationErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends UpdatePersonalInformationResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
