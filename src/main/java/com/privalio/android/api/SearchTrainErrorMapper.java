package com.privalio.android.api;

import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any train search failure to the shared request error from RequestUtils.
 */
class SearchTrainErrorMapper implements z<Throwable, bf<? extends SearchTrainResponse>>
{

    final TrainService owner;

    SearchTrainErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends SearchTrainResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
