package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:设置企业支付密码Mapper </p>.
 */
class SetCorpPayPwdErrorMapper implements z<Throwable, bf<? extends SetCorpPayPwdResponse>> {
    final AccountApi api;

    SetCorpPayPwdErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends SetCorpPayPwdResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }
}
