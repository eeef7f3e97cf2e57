/*
 * Validates a corp-pay-info reply. A null reply maps to error 2451 with a fixed message. A reply
 * whose result is "0" is re-emitted as-is. Any other reply maps to a RequestErrorThrowable coded
 * from errorCode, or -1 when it is absent, plus errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpPayInfoMapper implements rx.functions.Func1<GetCorpPayInfoResponse, rx.Observable<GetCorpPayInfoResponse>> {
    final AccountService service;

    GetCorpPayInfoMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetCorpPayInfoResponse> call(GetCorpPayInfoResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode makes Integer.parseInt throw NumberFormatException here
                // rather than yield an error Observable.
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
