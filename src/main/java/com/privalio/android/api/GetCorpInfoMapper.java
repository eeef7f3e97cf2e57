/*
 * Checks a corp-info reply. A null reply gives error code 2451 with a fixed message. Result "0"
 * lets the reply through as a single item. Anything else gives an error carrying errorMsg and
 * errorCode as an int, with -1 used when errorCode is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpInfoMapper implements rx.functions.Func1<GetCorpInfoResponse, rx.Observable<GetCorpInfoResponse>> {
    final AccountService service;

    GetCorpInfoMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetCorpInfoResponse> call(GetCorpInfoResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
