/*
 * Error callback for HotelOrderManager.getContact. A RequestErrorThrowable reaches the optional
 * ResultCallback as a failure with the error's message; any other Throwable, or a null callback,
 * produces no report.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ContactErrorHandler implements Action1<Throwable>  {

    final HotelOrderManager owner;
    final HotelOrderManager.ResultCallback callback;

    ContactErrorHandler(HotelOrderManager owner, HotelOrderManager.ResultCallback callback) {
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
