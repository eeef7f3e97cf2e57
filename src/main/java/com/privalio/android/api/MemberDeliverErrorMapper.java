package com.privalio.android.api;

import com.privalio.android.business.account.GetMemberDeliverResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for getMemberDeliver; it rethrows the converted request error and never
 * supplies a fallback value.
 */
class MemberDeliverErrorMapper implements z<Throwable, bf<? extends GetMemberDeliverResponse>> {
    final AccountService owner;

    MemberDeliverErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetMemberDeliverResponse> a(Throwable err) {
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
