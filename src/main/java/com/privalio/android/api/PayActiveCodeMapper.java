/*
 * Lets a pay-active-code response through only on result "0" and otherwise converts it into a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetPayActiveCodeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class PayActiveCodeMapper implements Func1<GetPayActiveCodeResponse, Observable<GetPayActiveCodeResponse>> {
    final AccountService owner;

    PayActiveCodeMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<GetPayActiveCodeResponse> call(GetPayActiveCodeResponse response) {
        if (response == null) {
            // A missing body is reported with the fixed code 2451.
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            if (response.errorCode == null) {
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // For example, errorCode "42" gives code 42. A non-numeric errorCode makes
                // parseInt throw NumberFormatException.
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
