package com.privalio.android.api;

import com.privalio.android.business.train.PartRefundResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any partial refund failure to the shared request error from RequestUtils.
 */
class PartRefundErrorMapper implements z<Throwable, bf<? extends PartRefundResponse>>
{

    final TrainService owner;

    PartRefundErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends PartRefundResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
