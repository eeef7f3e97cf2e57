package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:获取企业注册码Mapper </p>.
 */
class GetCorpRegCodeMapper implements z<GetCorpRegCodeResponse, bf<GetCorpRegCodeResponse>> {
    final AccountApi api;

    GetCorpRegCodeMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<GetCorpRegCodeResponse> a(GetCorpRegCodeResponse response) {
        // A null response becomes error 2451 with a fixed message, before any field is read.
        if (response == null) return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        // Only a result of exactly "0" passes the response on. Otherwise a null errorCode gives
        // -1, and a non-numeric one throws NumberFormatException.
        return ("0".equals(response.result))
                ? bf.a(response)
                : response.errorCode == null ? bf.a(new RequestErrorThrowable(-1, response.errorMsg)) : bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
