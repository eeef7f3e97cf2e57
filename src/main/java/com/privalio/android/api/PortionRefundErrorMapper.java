/*
 * Rewrites failures of the refund request through RequestUtils.toRequestError and returns them as
 * an immediate error Observable, so subscribers receive a single converted error form.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.PortionRefundResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class PortionRefundErrorMapper implements Func1<Throwable, Observable<? extends PortionRefundResponse>>
{
    final TrainService owner;

    PortionRefundErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends PortionRefundResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
