package com.privalio.android.api;

import com.privalio.android.business.train.GetOrderListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Success means result is exactly "0". Any other value, including null, becomes an error built
 * from errorCode and errorMsg.
 */
class GetOrderListResponseMapper implements z<GetOrderListResponse, bf<GetOrderListResponse>>
{
    final TrainService owner;

    GetOrderListResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<GetOrderListResponse> a(final GetOrderListResponse response)
    {
        // Only a null errorCode becomes -1. A non-numeric value makes parseInt throw.
        return "0".equals(response.result) ?
                bf.a(response) :
                bf.a(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
