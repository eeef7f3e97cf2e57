/*
 * Admits a corp-staff reply only when result is "0". A null reply becomes error code 2451 with a
 * fixed message. Other replies become an error carrying errorMsg and errorCode parsed as an int,
 * with -1 when errorCode is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.rx.RequestErrorThrowable;

class GetCorpStuffMapper implements rx.functions.Func1<GetCorpStuffResponse, rx.Observable<GetCorpStuffResponse>> {
    final AccountService service;

    GetCorpStuffMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public rx.Observable<GetCorpStuffResponse> call(GetCorpStuffResponse response) {
        if (response == null) {
            return rx.Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return rx.Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return rx.Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // For example, errorCode "500" and errorMsg "x" give RequestErrorThrowable(500,
                // "x"); a non-numeric code throws NumberFormatException.
                return rx.Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
