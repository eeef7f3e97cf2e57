/*
 * Emits a verification-code response only for result "0" and otherwise fails the stream with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetVerificationCodeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class VerificationCodeMapper implements Func1<GetVerificationCodeResponse, Observable<GetVerificationCodeResponse>> {
    final AccountService owner;

    VerificationCodeMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetVerificationCodeResponse> call(GetVerificationCodeResponse response) {
        if (response == null) {
            // A missing body gets code 2451, which keeps it apart from the -1 used when errorCode
            // is null.
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            if (response.errorCode == null) {
                // For example, result "5" with a null errorCode gives -1, and errorCode "31" gives
                // 31. A non-numeric errorCode makes parseInt throw.
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
