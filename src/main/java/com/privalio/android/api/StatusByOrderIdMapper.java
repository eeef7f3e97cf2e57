/*
 * Reduces an order-status response to just its status as an Integer when result equals "0".
 * Otherwise, or when the response is null, it emits a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetStatusByOrderIdResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class StatusByOrderIdMapper implements Func1<GetStatusByOrderIdResponse, Observable<Integer>>
{

    final ApiClient client;

    StatusByOrderIdMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<Integer> call(final GetStatusByOrderIdResponse response)
    {
        Observable<Integer> result;

        // A null response skips all field access and fails with the fixed code 2451.
        if (response != null)
        {
            if ("0".equals(response.result))
            {
                // Callers get only the status number; the rest of the response is dropped at this
                // point.
                result = Observable.just(Integer.valueOf(response.status));
            } else
            {
                // A null or empty errorCode becomes -1, so a failing response with errorCode ""
                // reports -1.
                result = Observable.error(new RequestErrorThrowable((
                        response.errorCode == null || "".equals(response.errorCode))
                        ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
            }
        } else
        {
            result = Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        }
        return result;

    }

}
