/*
 * Parses the city reply string with ParkService's gson and unwraps it, so on success subscribers
 * receive only the citys list and not the ParkCityResponse around it.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.CityModel;
import com.privalio.android.business.epark.ParkCityResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class ParkCityResultMapper implements Func1<String, Observable<ArrayList<CityModel>>> {

    final ParkService parkService;

    ParkCityResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<ArrayList<CityModel>> call(String response) {

        if (response != null) {
            ParkCityResponse cityResponse = parkService.gson.fromJson(response, ParkCityResponse.class);
            // When isSuccess is false, the reply's code and msg become a RequestErrorThrowable, so
            // a reply with code 5 reaches onError carrying code 5 and its msg.
            if (cityResponse.isSuccess) {
                return Observable.just(cityResponse.citys);
            } else {

                return Observable.error(new RequestErrorThrowable(cityResponse.code, cityResponse.msg));
            }
        } else {
            // Null input skips parsing and reports DATA_FAILED.
            return Observable.error(new RequestErrorThrowable(ErrorConstants.ERROR_CODE_DATA_FAILED, ErrorConstants.DATA_FAILED_MESSAGE));
        }
    }


}
