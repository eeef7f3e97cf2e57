/*
 * Checks a train order-list reply in an RxJava chain. A success result is re-emitted as a one-item
 * Observable, and anything else becomes an error Observable holding the parsed code and message,
 * so subscribers handle server failures in onError.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.GetTrainOrdersResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Identical in behaviour to GetTrainOrdersResultMapper. It accepts only result "0" and otherwise
 * fails with the server's code and message. The api field is unused by call.
 */
class TrainOrdersResultMapper implements Func1<GetTrainOrdersResponse, Observable<GetTrainOrdersResponse>>{

    /**
     * Fixed at construction by the package-private constructor.
     */
    final TrainService api;

    TrainOrdersResultMapper(TrainService api) {
        this.api = api;
    }

    // A result other than "0" is turned into an error carrying the server's code and message
    @Override
    public Observable<GetTrainOrdersResponse> call(GetTrainOrdersResponse getTrainOrdersResponse) {

        // Null and any result other than "0" both take the error branch.
        if ("0".equals(getTrainOrdersResponse.result)) {

            // Emits the untouched response as a single item and then completes, which lets flatMap
            // continue the chain.
            return Observable.just(getTrainOrdersResponse);
        } else {


            // -1 stands in when errorCode is null. A non-numeric code throws NumberFormatException
            // from parseInt.
            return Observable.error(new RequestErrorThrowable((getTrainOrdersResponse.errorCode == null)? -1: Integer.parseInt(getTrainOrdersResponse.errorCode), getTrainOrdersResponse.errorMsg));
        }
    }
}
