/*
 * Converts any throwable from the timely-cancel request into the result of
 * RequestUtils.toRequestError and re-emits it as an error, so the chain never recovers here and
 * only the error type changes.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class CancelOrderTimelyErrorMapper implements Func1<Throwable, Observable<? extends CancelOrderTimelyResponse>>
{

    final ApiClient client;

    CancelOrderTimelyErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<? extends CancelOrderTimelyResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
