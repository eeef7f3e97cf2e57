package com.privalio.android.api;

import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Turns any failure in the re-create order id call into the request error from
 * RequestUtils.toRequestError, so callers see one error type.
 */
class DiReCreateOrderIdErrorMapper implements z<Throwable, bf<? extends DiReCreateOrderIdResponse>>
{

    final ApiClient client;

    DiReCreateOrderIdErrorMapper(final ApiClient client)
    {
        this.client = client;
    }

    /**
     * The throwable is never rethrown as is; it always goes through RequestUtils.toRequestError.
     */
    @Override
    public bf<? extends DiReCreateOrderIdResponse> a(final Throwable t)
    {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
