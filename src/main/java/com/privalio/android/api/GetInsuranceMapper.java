package com.privalio.android.api;

import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:查询保险Mapper </p>.
 */
class GetInsuranceMapper implements z<GetInsuranceResponse, bf<GetInsuranceResponse>> {
    final AccountApi api;

    GetInsuranceMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<GetInsuranceResponse> a(GetInsuranceResponse response) {
        // A null response becomes error 2451 with a fixed message, before any field is read.
        if (response == null) return bf.a(new RequestErrorThrowable(2451, "获取数据失败"));
        // Only a result of exactly "0" passes the response on. Otherwise a null errorCode gives
        // -1, and a non-numeric one throws NumberFormatException.
        return ("0".equals(response.result))
                ? bf.a(response)
                : response.errorCode == null ? bf.a(new RequestErrorThrowable(-1, response.errorMsg)) : bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
