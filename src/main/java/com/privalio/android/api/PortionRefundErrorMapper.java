package com.privalio.android.api;

import com.privalio.android.business.train.PortionRefundResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any refund call failure to the shared request error from RequestUtils.
 */
class PortionRefundErrorMapper implements z<Throwable, bf<? extends PortionRefundResponse>>
{
    final TrainService owner;

    PortionRefundErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends PortionRefundResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
