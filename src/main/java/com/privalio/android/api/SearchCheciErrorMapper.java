/*
 * Any error from the SearchCheci request goes through RequestUtils.toRequestError and is returned
 * as a failing Observable, so the lookup chain ends with that converted error.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SearchCheciErrorMapper implements Func1<Throwable, Observable<? extends SearchCheciResponse>>
{
    final TrainService owner;

    SearchCheciErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends SearchCheciResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
