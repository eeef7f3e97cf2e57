/*
 * Driver-lookup failures of any kind go through RequestUtils.toRequestError. The returned
 * Observable emits only that converted error, which keeps failures in one error type for
 * subscribers.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class DriverByOrderIdErrorMapper implements Func1<Throwable, Observable<? extends GetDriverByOrderIdResponse>>
{

    final ApiClient client;

    DriverByOrderIdErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<? extends GetDriverByOrderIdResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
