/*
 * Accepts a partial-refund response when result equals "0"; otherwise it fails the stream with a
 * RequestErrorThrowable holding the code and the message.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.PartRefundResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class PartRefundResponseMapper implements Func1<PartRefundResponse, Observable<PartRefundResponse>>
{
    final TrainService owner;

    PartRefundResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<PartRefundResponse> call(final PartRefundResponse response)
    {
        // The code comes from parsing errorCode and falls back to -1 only when errorCode is null.
        // A null result counts as a failure.
        return "0".equals(response.result) ?
                Observable.just(response) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
