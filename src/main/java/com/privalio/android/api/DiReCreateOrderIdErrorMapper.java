/*
 * For the order-ID re-creation stream, wraps each incoming throwable with
 * RequestUtils.toRequestError and returns an Observable that fails at once with it, so no response
 * value is emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class DiReCreateOrderIdErrorMapper implements Func1<Throwable, Observable<? extends DiReCreateOrderIdResponse>>
{

    final ApiClient client;

    DiReCreateOrderIdErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<? extends DiReCreateOrderIdResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
