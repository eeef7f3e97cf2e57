/*
 * Accepts a corp-cost reply only when result equals "0", emitting it as a single item. A null
 * reply yields code 2451 with a fixed message. Other replies yield a RequestErrorThrowable from
 * errorCode, which defaults to -1 when null, and from errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpCostMapper implements rx.functions.Func1<GetCorpCostResponse, rx.Observable<GetCorpCostResponse>> {
    final AccountService service;

    GetCorpCostMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetCorpCostResponse> call(GetCorpCostResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // errorCode has to parse as an int; otherwise NumberFormatException leaves call
                // instead of an error Observable.
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
