/*
 * Passes any throwable from the train-orders request through RequestUtils.toRequestError and
 * returns an Observable that fails with it, so the getTrainOrders chain reports that converted
 * error.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

class TrainOrdersErrorMapper implements Func1<Throwable, Observable<? extends GetTrainOrdersResponse>>
{

    final TrainService owner;

    TrainOrdersErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetTrainOrdersResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
