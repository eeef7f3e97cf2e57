package com.privalio.android.api;

import com.privalio.android.business.account.GetApprovalInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:获取审批信息Mapper </p>.
 */
class GetApprovalInfoErrorMapper implements z<Throwable, bf<? extends GetApprovalInfoResponse>> {
    final AccountApi api;

    GetApprovalInfoErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends GetApprovalInfoResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
