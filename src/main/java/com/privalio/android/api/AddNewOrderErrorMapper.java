package com.privalio.android.api;

import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

//加单之订单错误处理
class AddNewOrderErrorMapper implements z<Throwable, bf<? extends AddNewOrderResponse>> {
    final TrainService owner;

    AddNewOrderErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends AddNewOrderResponse> a(final Throwable t)
    {
        // Every throwable goes through RequestUtils.toRequestError, so callers see one error type.
        return bf.a(RequestUtils.toRequestError(t));
    }

}
