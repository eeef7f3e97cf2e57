/*
 * Error callback for HotelOrderManager.getCorpCost, handled like ContactErrorHandler. Only a
 * RequestErrorThrowable reaches the ResultCallback, as success=false with the error message; other
 * throwables and a null callback are ignored.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CorpCostErrorHandler implements Action1<Throwable> {

    final HotelOrderManager owner;
    final HotelOrderManager.ResultCallback callback;

    CorpCostErrorHandler(HotelOrderManager owner, HotelOrderManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            if (callback!=null)
                callback.onResult(false,e.getMessage());
        }
    }
}
