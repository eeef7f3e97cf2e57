/*
 * Turns any Throwable raised on a cancel-order stream into an error Observable holding the result
 * of RequestUtils.toRequestError, so downstream subscribers receive that converted error instead
 * of the raw one.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.CancelOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CancelOrderErrorMapper implements Func1<Throwable, Observable<? extends CancelOrderResponse>>{

    final TrainService api;

    CancelOrderErrorMapper(TrainService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends CancelOrderResponse> call(Throwable throwable) {

        return Observable.error(RequestUtils.toRequestError(throwable));
    }
}
