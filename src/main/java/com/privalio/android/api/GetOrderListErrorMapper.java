/*
 * Order-list request failures are rewritten by RequestUtils.toRequestError and re-emitted as an
 * error, so the chain carries that converted error instead of the original throwable.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetOrderListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class GetOrderListErrorMapper implements Func1<Throwable, Observable<? extends GetOrderListResponse>>
{
    final TrainService owner;

    GetOrderListErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetOrderListResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
