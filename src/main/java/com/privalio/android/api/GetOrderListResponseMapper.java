/*
 * Emits an order-list response only when result is "0"; any other result fails with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetOrderListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class GetOrderListResponseMapper implements Func1<GetOrderListResponse, Observable<GetOrderListResponse>>
{
    final TrainService owner;

    GetOrderListResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<GetOrderListResponse> call(final GetOrderListResponse response)
    {
        // The literal-first comparison makes a null result a failure. A null errorCode maps to -1;
        // otherwise errorCode is parsed, so "9" becomes 9.
        return "0".equals(response.result) ?
                Observable.just(response) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
