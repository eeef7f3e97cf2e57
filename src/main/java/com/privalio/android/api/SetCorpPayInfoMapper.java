package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class SetCorpPayInfoMapper implements z<SetCorpPayInfoResponse, bf<SetCorpPayInfoResponse>> {
    final AccountApi api;

    SetCorpPayInfoMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<SetCorpPayInfoResponse> a(SetCorpPayInfoResponse response) {
        // A null response becomes error 2451 with a fixed message, before any field is read.
        if (response == null) return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        // Only a result of exactly "0" counts as success; a null result compares false and is
        // treated as failure.
        return ("0".equals(response.result))
                ? bf.a(response)
                : bf.a(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
