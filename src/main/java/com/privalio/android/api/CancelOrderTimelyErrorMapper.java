package com.privalio.android.api;

import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any cancel call failure to the shared request error from RequestUtils.
 */
class CancelOrderTimelyErrorMapper implements z<Throwable, bf<? extends CancelOrderTimelyResponse>>
{

    final ApiClient client;

    CancelOrderTimelyErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    /**
     * Every throwable passes through RequestUtils.toRequestError, so there is no branch on its
     * type here.
     */
    @Override
    public bf<? extends CancelOrderTimelyResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
