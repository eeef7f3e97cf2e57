package com.privalio.android.api;

import com.privalio.android.business.train.RemainingTicketsResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any remaining ticket failure to the shared request error from RequestUtils.
 */
class RemainingTicketsErrorMapper implements z<Throwable, bf<? extends RemainingTicketsResponse>>
{

    final TrainService owner;

    RemainingTicketsErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends RemainingTicketsResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
