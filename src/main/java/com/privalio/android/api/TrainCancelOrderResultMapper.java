/*
 * Checks a train cancel-order reply inside an RxJava chain. A success result passes through
 * unchanged, and any other result becomes a RequestErrorThrowable. Because call returns an
 * Observable, the mapper fits flatMap, so the error ends the stream instead of emitting a value.
 */
package com.privalio.android.api;

import com.privalio.android.business.train.CancelOrderResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a cancel-order reply into either a success value or an error. Meant for flatMap, so a
 * server-side failure reaches subscribers through onError. The api field is kept but call never
 * reads it.
 */
class TrainCancelOrderResultMapper implements Func1<CancelOrderResponse, Observable<CancelOrderResponse>>{

    /**
     * Set once by the constructor; final keeps the reference fixed for the mapper's whole life.
     */
    final TrainService api;

    TrainCancelOrderResultMapper(TrainService api) {
        this.api = api;
    }

    // A result other than "0" is turned into an error carrying the server's code and message
    @Override
    public Observable<CancelOrderResponse> call(CancelOrderResponse cancelOrderResponse) {

        // Only the exact string "0" counts as success. A null result, or any other value, takes
        // the error branch.
        if ("0".equals(cancelOrderResponse.result)) {

            // Emits the same response object, so downstream code sees exactly what the server
            // sent.
            return Observable.just(cancelOrderResponse);
        } else {


            // A missing errorCode becomes -1. A non-numeric code makes Integer.parseInt throw
            // NumberFormatException out of call instead of producing a RequestErrorThrowable.
            return Observable.error(new RequestErrorThrowable((cancelOrderResponse.errorCode == null)? -1: Integer.parseInt(cancelOrderResponse.errorCode), cancelOrderResponse.errorMsg));
        }
    }
}
