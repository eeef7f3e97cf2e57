/*
 * Parses the create-order reply with ParkService's gson and emits only the OrderModel held in its
 * result field, so callers of createParkOrder never see the wrapper.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.OrderModel;
import com.privalio.android.business.epark.ParkCreateOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ParkCreateOrderResultMapper implements Func1<String, Observable<OrderModel>> {

    final ParkService parkService;

    ParkCreateOrderResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<OrderModel> call(String response) {

        if (response != null) {
            ParkCreateOrderResponse temp = parkService.gson.fromJson(response, ParkCreateOrderResponse.class);
            // success false becomes a RequestErrorThrowable built from the reply's code and
            // errorMessage.
            if (temp.success) {
                return Observable.just(temp.result);
            } else {

                return Observable.error(new RequestErrorThrowable(temp.code, temp.errorMessage));
            }
        } else {
            // A null body maps to the shared DATA_FAILED code and message without touching Gson.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }


}
