/*
 * Parses the raw string body with ParkService's Gson into a FindOrderDetailResponse. It emits the
 * response when success is true and otherwise fails with its code and errorMessage. A null body
 * fails with code -1 and an empty message.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FindOrderDetailResultMapper implements Func1<java.lang.String, Observable<FindOrderDetailResponse>>  {
    final ParkService parkService;

    FindOrderDetailResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<FindOrderDetailResponse> call(java.lang.String response) {

        Observable<FindOrderDetailResponse> result = null;
        if(response != null) {
            // Malformed JSON makes Gson throw here, and flatMap passes that exception down the
            // stream as an error.
            FindOrderDetailResponse findOrderDetailResponse = parkService.gson.fromJson(response, FindOrderDetailResponse.class);
            result = findOrderDetailResponse.success ? Observable.just(findOrderDetailResponse) : Observable.error(new RequestErrorThrowable(findOrderDetailResponse.code, findOrderDetailResponse.errorMessage));
        }
        else
            result = Observable.error(new RequestErrorThrowable(-1, ""));

        return result;
    }
}
