/*
 * Checks a corporate policy response for AccountService. A null response, or a result other than
 * "0", becomes a RequestErrorThrowable; otherwise the response is emitted unchanged.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CorpPolicyResponseMapper implements Func1<CorpPolicyResponse, Observable<CorpPolicyResponse>> {

    final AccountService owner;

    CorpPolicyResponseMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<CorpPolicyResponse> call(CorpPolicyResponse response) {
        // Checked first so the field reads below cannot throw on a missing response. This case
        // always uses the fixed code 2451 and its message.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }

        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
