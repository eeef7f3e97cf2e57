/*
 * Checks a timely-cancel response in two layers: the outer result must be "0", and then the inner
 * code must be 0 or 24 before the response is emitted unchanged.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class CancelOrderTimelyResponseMapper implements Func1<CancelOrderTimelyResponse, Observable<CancelOrderTimelyResponse>>
{

    final ApiClient client;

    CancelOrderTimelyResponseMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<CancelOrderTimelyResponse> call(final CancelOrderTimelyResponse response)
    {
        // A null response fails with the fixed code 2451 before any field is read.
        if (response == null)
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        if ("0".equals(response.result))
        {
            // For example, result "0" with code 7 fails with code 7 and msg, while code 24 passes
            // just like 0.
            if (response.code != 0 && response.code != 24)
                return Observable.error(new RequestErrorThrowable(response.code, response.msg));
            return Observable.just(response);
        }
        // Here both a null and an empty errorCode map to -1; any other value is parsed as the
        // error code.
        return Observable.error(new RequestErrorThrowable(
                (response.errorCode == null || "".equals(response.errorCode)) ? -1 : Integer.parseInt(response.errorCode),
                response.errorMsg));
    }

}
