/*
 * Parses the takeCar reply with ParkService's gson. A true success flag emits the full
 * TakingCarResponse; false emits a RequestErrorThrowable with the reply's code and errorMessage.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.TakingCarResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class TakingCarResultMapper implements Func1<String, Observable<TakingCarResponse>> {
    final ParkService parkService;

    TakingCarResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<TakingCarResponse> call(String response) {
        if (response != null) {
            TakingCarResponse temp = parkService.gson.fromJson(response, TakingCarResponse.class);
            if (temp.success) {
                return Observable.just(temp);
            } else {

                return Observable.error(new RequestErrorThrowable(temp.code, temp.errorMessage));
            }
        } else {
            // A null reply skips parsing and becomes the shared DATA_FAILED code with
            // DATA_FAILED_MESSAGE.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }
}
