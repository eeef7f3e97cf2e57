package com.privalio.android.api;

import com.privalio.android.business.account.CheckOrderCanPayResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:判断订单是否可支付Mapper </p>.
 */
class CheckOrderCanPayErrorMapper implements z<Throwable, bf<? extends CheckOrderCanPayResponse>> {
    final AccountApi api;

    CheckOrderCanPayErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends CheckOrderCanPayResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
