/*
 * Parses the reply string into a TakingCaiImmediatelyResponse using ParkService's gson and
 * forwards the whole object when success is true.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.TakingCaiImmediatelyResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class TakingCaiImmediatelyResultMapper implements Func1<String, Observable<TakingCaiImmediatelyResponse>> {
    final ParkService parkService;

    TakingCaiImmediatelyResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<TakingCaiImmediatelyResponse> call(String response) {
        if (response != null) {
            TakingCaiImmediatelyResponse temp = parkService.gson.fromJson(response, TakingCaiImmediatelyResponse.class);
            // success false ends the stream with a RequestErrorThrowable built from the reply's
            // code and errorMessage, so code 9 reaches onError as 9.
            if (temp.success) {
                return Observable.just(temp);
            } else {

                return Observable.error(new RequestErrorThrowable(temp.code, temp.errorMessage));
            }
        } else {
            // Null input is caught before Gson and reported as DATA_FAILED.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }
}
