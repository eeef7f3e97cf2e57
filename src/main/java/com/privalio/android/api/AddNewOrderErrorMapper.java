/*
 * Replaces any failure of the add-order call with the error that RequestUtils.toRequestError
 * builds from it, so the chain still ends in an error, but in that converted form.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

//加单之订单错误处理
class AddNewOrderErrorMapper implements Func1<Throwable, Observable<? extends AddNewOrderResponse>> {
    final TrainService owner;

    AddNewOrderErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<? extends AddNewOrderResponse> call(final Throwable t)
    {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
