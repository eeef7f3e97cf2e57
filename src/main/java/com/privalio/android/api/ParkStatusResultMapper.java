/*
 * Parses the status reply with ParkService's gson. It emits the whole ParkStatusResultRespone when
 * its success flag is true, and otherwise a RequestErrorThrowable from the reply's code and
 * errorMessage.
 */
package com.privalio.android.api;

import com.privalio.android.business.epark.ParkStatusResultRespone;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ParkStatusResultMapper implements  Func1<String, Observable<ParkStatusResultRespone>> {
    final ParkService parkService;

    ParkStatusResultMapper(ParkService parkService) {
        this.parkService = parkService;
    }

    @Override
    public Observable<ParkStatusResultRespone> call(String response) {
        if (response != null) {

            ParkStatusResultRespone temp = parkService.gson.fromJson(response, ParkStatusResultRespone.class);
            if (temp.success) {
                return Observable.just(temp);
            } else {

                return Observable.error(new RequestErrorThrowable(temp.code, temp.errorMessage));
            }
        } else {
            // A null body gives code -1 and an empty message here, unlike the DATA_FAILED pair
            // that ParkCityResultMapper and similar mappers use.
            return Observable.error(new RequestErrorThrowable(-1, ""));
        }
    }
}
