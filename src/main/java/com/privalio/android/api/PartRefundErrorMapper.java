/*
 * Any throwable raised while requesting a partial refund is handed to RequestUtils.toRequestError,
 * and the mapper returns an Observable that fails immediately with the converted error.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.PartRefundResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class PartRefundErrorMapper implements Func1<Throwable, Observable<? extends PartRefundResponse>>
{

    final TrainService owner;

    PartRefundErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends PartRefundResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
