/*
 * Reduces a refund-application reply to its isSuccess value as an Integer when result is "0", and
 * to a RequestErrorThrowable otherwise. Subscribers get a number instead of the reply.
 */
package com.privalio.android.api;

import com.privalio.android.business.flight.SaveApplyRefundResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SaveApplyRefundResultMapper implements Func1<SaveApplyRefundResponse, Observable<Integer>> {
    final FlightService service;

    SaveApplyRefundResultMapper(final FlightService service) {
        this.service = service;
    }

    @Override
    public Observable<Integer> call(SaveApplyRefundResponse response) {
        if ("0".equals(response.result)) {
            // Only the isSuccess value leaves the mapper; the rest of the reply is dropped.
            return Observable.just(Integer.valueOf(response.isSuccess));
        } else {
            // A null errorCode maps to -1, and "8" maps to 8.
            return Observable.error(new RequestErrorThrowable(
                    response.errorCode == null ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
