/*
 * Parses the raw reply string into a FindOrderListResponse with ParkService's gson and sends it
 * down either the value channel or the error channel.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.FindOrderListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FindOrderListResultMapper implements Func1<String, Observable<FindOrderListResponse>> {

    final ParkService parkService;

    FindOrderListResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<FindOrderListResponse> call(String response) {

        if (response != null) {
            FindOrderListResponse cityResponse = parkService.gson.fromJson(response, FindOrderListResponse.class);
            // success true emits the whole response; false emits a RequestErrorThrowable with the
            // reply's code and errorMsg, so a reply with code 7 reaches onError carrying 7.
            if (cityResponse.success) {
                return Observable.just(cityResponse);
            } else {

                return Observable.error(new RequestErrorThrowable(cityResponse.code, cityResponse.errorMsg));
            }
        } else {
            // A null body is never handed to Gson and becomes the shared DATA_FAILED code and
            // message.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }


}
