package com.privalio.android.api;

import com.privalio.android.business.train.GetOrderListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any order list failure to the shared request error from RequestUtils.
 */
class GetOrderListErrorMapper implements z<Throwable, bf<? extends GetOrderListResponse>>
{
    final TrainService owner;

    GetOrderListErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetOrderListResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
