package com.privalio.android.api;

import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Maps any driver lookup failure to the shared request error from RequestUtils.
 */
class DriverByOrderIdErrorMapper implements z<Throwable, bf<? extends GetDriverByOrderIdResponse>>
{

    final ApiClient client;

    DriverByOrderIdErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    /**
     * The error type is the same for network and parse failures, because all go through
     * toRequestError.
     */
    @Override
    public bf<? extends GetDriverByOrderIdResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
