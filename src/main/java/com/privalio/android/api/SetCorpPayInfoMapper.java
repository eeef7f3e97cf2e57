/*
 * Checks a set-corporate-pay-info response and forwards it only for result "0". Other results fail
 * the stream with one RequestErrorThrowable whose code is chosen inline.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:企业信息处理Mapper </p>.
 */
class SetCorpPayInfoMapper implements Func1<SetCorpPayInfoResponse, Observable<SetCorpPayInfoResponse>> {
    final AccountService api;

    SetCorpPayInfoMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<SetCorpPayInfoResponse> call(SetCorpPayInfoResponse response) {
        // A null response yields code 2451 with a fixed message.
        if (response == null) return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        // The code argument is picked inside the constructor call: null gives -1, "6" gives 6, and
        // non-numeric text throws NumberFormatException.
        return ("0".equals(response.result))
                ? Observable.just(response)
                : Observable.error(new RequestErrorThrowable(response.errorCode == null ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
