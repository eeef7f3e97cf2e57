/*
 * Passes the code and message of a RequestErrorThrowable to the hotel list activity's handleError;
 * throwables of other types are ignored.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelListErrorHandler implements Action1<Throwable> {

    final HotelListActivity activity;


    HotelListErrorHandler(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Throwable throwable) {
        // The cast happens only after this check, so other throwables cannot raise a
        // ClassCastException.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            activity.handleError(ex.getErrorCode(), ex.getMessage());
        }
    }

}
