/*
 * Checks a delete-deliver response and passes it on only when result is "0". Any other outcome
 * becomes a RequestErrorThrowable whose code comes from the response when it has one.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class DeleteDeliverResultFunc implements Func1<DeleteDeliverResponse, Observable<DeleteDeliverResponse>> {
    final AccountService repository;

    DeleteDeliverResultFunc(AccountService repository) {
        this.repository = repository;
    }

    @Override
    public Observable<DeleteDeliverResponse> call(DeleteDeliverResponse response) {
        // A null response is turned into an error with fixed code 2451 and a fixed message,
        // instead of failing on a field read.
        if (response == null)
        {
            return Observable.error(new RequestErrorThrowable(2451,"获取数据失败"));
        }
        if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // With errorCode "1003" the error carries 1003 and a null code falls back to -1. A
            // non-numeric code makes parseInt throw NumberFormatException.
            if (response.errorCode == null)
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            else
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
