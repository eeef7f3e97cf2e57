package com.privalio.android.api;

import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:忘记密码Mapper </p>.
 */
class ToFindPasswordMapper implements z<ToFindPasswordResponse, bf<ToFindPasswordResponse>> {
    final AccountApi api;

    ToFindPasswordMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<ToFindPasswordResponse> a(ToFindPasswordResponse response) {
        // A null response becomes error 2451 with a fixed message, before any field is read.
        if (response == null) return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        // Only a result of exactly "0" passes the response on; a missing errorCode becomes -1 and
        // a non-numeric one throws NumberFormatException.
        return ("0".equals(response.result))
                ? bf.a(response)
                : bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
