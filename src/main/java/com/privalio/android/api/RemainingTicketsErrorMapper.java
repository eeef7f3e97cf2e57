/*
 * Failures of the remaining-ticket request are replaced by the result of
 * RequestUtils.toRequestError. The returned Observable emits that as its only signal, an error, so
 * no ticket data is produced.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.RemainingTicketsResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class RemainingTicketsErrorMapper implements Func1<Throwable, Observable<? extends RemainingTicketsResponse>>
{

    final TrainService owner;

    RemainingTicketsErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends RemainingTicketsResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
