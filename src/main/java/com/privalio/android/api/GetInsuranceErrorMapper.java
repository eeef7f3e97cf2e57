package com.privalio.android.api;

import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:查询保险Mapper </p>.
 */
class GetInsuranceErrorMapper implements z<Throwable, bf<? extends GetInsuranceResponse>> {
    final AccountApi api;

    GetInsuranceErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends GetInsuranceResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
