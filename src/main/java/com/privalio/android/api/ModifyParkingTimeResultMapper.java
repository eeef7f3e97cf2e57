/*
 * Reads the parking-time change reply from raw JSON text, using ParkService's Gson, into a
 * ModifyParkingTimeResponse. It emits the response when success is true and otherwise fails with
 * the code and errorMessage from the reply.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.ModifyParkingTimeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ModifyParkingTimeResultMapper implements Func1<java.lang.String, Observable<ModifyParkingTimeResponse>>  {
    final ParkService parkService;

    ModifyParkingTimeResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<ModifyParkingTimeResponse> call(java.lang.String response) {
        Observable<ModifyParkingTimeResponse> result = null;
        if(response != null) {
            // If Gson cannot parse the text, the exception it throws reaches the subscriber as a
            // stream error through flatMap.
            ModifyParkingTimeResponse modifyParkingTimeResponse = parkService.gson.fromJson(response, ModifyParkingTimeResponse.class);
            result = modifyParkingTimeResponse.success ? Observable.just(modifyParkingTimeResponse) : Observable.error(new RequestErrorThrowable(modifyParkingTimeResponse.code, modifyParkingTimeResponse.errorMessage));
        }
        return result;
    }
}
