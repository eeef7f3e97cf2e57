package com.privalio.android.api;

import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any train order failure to the shared request error from RequestUtils.
 */
class TrainOrdersErrorMapper implements z<Throwable, bf<? extends GetTrainOrdersResponse>>
{

    final TrainService owner;

    TrainOrdersErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetTrainOrdersResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
