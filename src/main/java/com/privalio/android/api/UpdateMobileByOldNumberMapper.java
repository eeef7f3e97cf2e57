package com.privalio.android.api;

import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:使用原手机号更新手机号Mapper </p>.
 */
class UpdateMobileByOldNumberMapper implements z<UpdateMobileByOldNumberResponse, bf<UpdateMobileByOldNumberResponse>> {
    final AccountApi api;

    UpdateMobileByOldNumberMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<UpdateMobileByOldNumberResponse> a(UpdateMobileByOldNumberResponse response) {
        // A null response becomes error 2451 with a fixed message, before any field is read.
        if (response == null) return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        // Only a result of exactly "0" passes the response on; a missing errorCode becomes -1 and
        // a non-numeric one throws NumberFormatException from Integer.parseInt.
        return ("0".equals(response.result))
                ? bf.a(response)
                : bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
