/*
 * Train-search failures are converted with RequestUtils.toRequestError and handed back as an
 * Observable that errors immediately, so subscribers never see the raw throwable from the search
 * request.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class SearchTrainErrorMapper implements Func1<Throwable, Observable<? extends SearchTrainResponse>>
{

    final TrainService owner;

    SearchTrainErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends SearchTrainResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
