package com.privalio.android.api;

import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Passes on the response only when result is "0". Otherwise it builds an error from errorCode,
 * with null becoming -1.
 */
class SearchCheciResponseMapper implements z<SearchCheciResponse, bf<SearchCheciResponse>>
{

    final TrainService owner;

    SearchCheciResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public bf<SearchCheciResponse> a(final SearchCheciResponse response)
    {
        // An empty errorCode is not turned into -1 here, so Integer.parseInt throws on "".
        return "0".equals(response.result) ?
                bf.a(response) :
                bf.a(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
