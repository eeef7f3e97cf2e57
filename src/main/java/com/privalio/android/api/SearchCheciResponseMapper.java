/*
 * Emits a SearchCheci response unchanged when result is "0"; otherwise it fails with a
 * RequestErrorThrowable built from errorCode and errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class SearchCheciResponseMapper implements Func1<SearchCheciResponse, Observable<SearchCheciResponse>>
{

    final TrainService owner;

    SearchCheciResponseMapper(final TrainService owner)
    {
        this.owner = owner;
    }

    @Override
    public Observable<SearchCheciResponse> call(final SearchCheciResponse response)
    {
        // A null result counts as a failure. A null errorCode gives -1, while "5" gives 5 through
        // Integer.parseInt.
        return "0".equals(response.result) ?
                Observable.just(response) :
                Observable.error(new RequestErrorThrowable(
                        response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                        response.errorMsg));
    }

}
