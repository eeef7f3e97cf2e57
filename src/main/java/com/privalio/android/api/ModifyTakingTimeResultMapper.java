/*
 * Reads the pick-up time change reply from raw JSON text, using ParkService's Gson, into a
 * ModifyTakingTimeResponse. It emits the response when success is true and otherwise fails with
 * the code and errorMessage from the reply.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.ModifyTakingTimeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ModifyTakingTimeResultMapper implements Func1<java.lang.String, Observable<ModifyTakingTimeResponse>>  {
    final ParkService parkService;

    ModifyTakingTimeResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<ModifyTakingTimeResponse> call(java.lang.String response) {
        Observable<ModifyTakingTimeResponse> result = null;
        if(response != null) {
            // If Gson cannot parse the text, the exception it throws reaches the subscriber as a
            // stream error through flatMap.
            ModifyTakingTimeResponse modifyTakingTimeResponse = parkService.gson.fromJson(response, ModifyTakingTimeResponse.class);
        result = modifyTakingTimeResponse.success ? Observable.just(modifyTakingTimeResponse) : Observable.error(new RequestErrorThrowable(modifyTakingTimeResponse.code, modifyTakingTimeResponse.errorMessage));
        }
        return result;
    }
}
