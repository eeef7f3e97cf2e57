/*
 * Passes a reset-password response on only when result is "0" and otherwise fails the stream with
 * a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ResertPasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class ResertPasswordMapper implements Func1<ResertPasswordResponse, Observable<ResertPasswordResponse>> {
    final AccountService owner;

    ResertPasswordMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ResertPasswordResponse> call(ResertPasswordResponse response) {
        // A null response is reported with code 2451, not the -1 used when errorCode is absent.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // For example, result "3" with a null errorCode gives RequestErrorThrowable(-1,
            // errorMsg), and errorCode "9" gives code 9. A non-numeric errorCode makes parseInt
            // throw.
            if (response.errorCode == null) {
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
