/*
 * Checks the result field of a train-orders response. It either re-emits the response unchanged or
 * replaces it with a RequestErrorThrowable error, which fits flatMap over a GetTrainOrdersResponse
 * stream.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetTrainOrdersResultMapper implements Func1<GetTrainOrdersResponse, Observable<GetTrainOrdersResponse>>{

    final TrainService api;

    GetTrainOrdersResultMapper(TrainService api) {
        this.api = api;
    }

    // A result other than "0" is turned into an error carrying the server's code and message
    @Override
    public Observable<GetTrainOrdersResponse> call(GetTrainOrdersResponse getTrainOrdersResponse) {

        // Calling equals on the literal keeps this null-safe, so a null result counts as a
        // failure.
        if ("0".equals(getTrainOrdersResponse.result)) {

            return Observable.just(getTrainOrdersResponse);
        } else {


            // A null errorCode becomes -1. Otherwise the code is parsed as a decimal int, so a
            // non-numeric code such as "E1" makes parseInt throw NumberFormatException from this
            // call.
            return Observable.error(new RequestErrorThrowable((getTrainOrdersResponse.errorCode == null)? -1: Integer.parseInt(getTrainOrdersResponse.errorCode), getTrainOrdersResponse.errorMsg));
        }
    }
}
