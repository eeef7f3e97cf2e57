/*
 * Maps a throwable from the approval-info request to RequestUtils.toRequestError's result and
 * returns it as an error observable, so callers still see a failure.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetApprovalInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:获取审批信息Mapper </p>.
 */
class GetApprovalInfoErrorMapper implements Func1<Throwable, Observable<? extends GetApprovalInfoResponse>> {
    final AccountService api;

    GetApprovalInfoErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetApprovalInfoResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }
}
