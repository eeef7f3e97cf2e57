/*
 * Validates a driver-lookup response: it is emitted unchanged when result equals "0" and is
 * otherwise turned into a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class DriverByOrderIdResponseMapper implements Func1<GetDriverByOrderIdResponse, Observable<GetDriverByOrderIdResponse>>
{

    final ApiClient client;

    DriverByOrderIdResponseMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<GetDriverByOrderIdResponse> call(final GetDriverByOrderIdResponse response)
    {
        // A null response fails with the fixed code 2451 before any field is read.
        if (response == null)
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        if ("0".equals(response.result))
            return Observable.just(response);
        // A null or empty errorCode becomes -1. For example, errorCode "40" with result "1" yields
        // code 40 together with errorMsg.
        return Observable.error(new RequestErrorThrowable((
                response.errorCode == null || "".equals(response.errorCode))
                ? -1 : Integer.parseInt(response.errorCode),
                response.errorMsg));
    }

}
