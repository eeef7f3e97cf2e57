/*
 * Turns the raw string body of the parking cancel call into a CancelOrderResponse using the
 * ParkService's Gson. It emits the response once when success is true and otherwise ends the
 * stream with a RequestErrorThrowable. As a Func1 returning an Observable it fits flatMap, so a
 * failed result reaches subscribers through the same onError path as a network failure.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.CancelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Parses the parking cancel response. It emits the response on success and fails with the server's
 * code and errorMessage otherwise.
 */
class ParkCancelOrderResultMapper implements Func1<String, Observable<CancelOrderResponse>> {

    final ParkService parkService;

    ParkCancelOrderResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<CancelOrderResponse> call(String response) {

        if (response != null) {
            CancelOrderResponse cityResponse = parkService.gson.fromJson(response, CancelOrderResponse.class);
            if (cityResponse.success) {
                return Observable.just(cityResponse);
            } else {

                // The server's code and errorMessage pass through unchanged, so callers can show
                // the message exactly as the server sent it.
                return Observable.error(new RequestErrorThrowable(cityResponse.code, cityResponse.errorMessage));
            }
        } else {
            // A null body maps to the generic data-failed error, code 2451, with its message.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }


}
