package com.privalio.android.api;

import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any train number lookup failure to the shared request error from RequestUtils.
 */
class SearchCheciErrorMapper implements z<Throwable, bf<? extends SearchCheciResponse>>
{
    final TrainService owner;

    SearchCheciErrorMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<? extends SearchCheciResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
