/*
 * Handles errors from a ParkingActivity request and shows request failures to the user.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorAction implements Action1<Throwable> {
    final ParkingActivity activity;

    RequestErrorAction(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable e) {
        handleRequestError(e);
    }

    public void handleRequestError(Throwable throwable) {
        // Only a RequestErrorThrowable is reported, by passing its code and message to
        // showRequestError. Other throwables are ignored here.
        if(throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable rqThrowable = (RequestErrorThrowable) throwable;
            final int errorCode = rqThrowable.getErrorCode();
            activity.showRequestError(errorCode, rqThrowable.getMessage());
        }
    }
}
