/*
 * Replaces any Throwable on a train-orders stream with an error Observable wrapping the result of
 * RequestUtils.toRequestError. No response value is emitted, so downstream receives only the
 * converted error.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class GetTrainOrdersErrorMapper implements Func1<Throwable, Observable<? extends GetTrainOrdersResponse>>{

    final TrainService api;

    GetTrainOrdersErrorMapper(TrainService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetTrainOrdersResponse> call(Throwable throwable) {

        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
