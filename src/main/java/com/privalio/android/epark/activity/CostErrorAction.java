/*
 * Handles errors from ParkingActivity's cost request and shows request failures to the user.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CostErrorAction implements Action1<Throwable> {
    final ParkingActivity activity;

    CostErrorAction(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable e) {
        handleCostError(e);
    }

    public void handleCostError(Throwable throwable) {
        // Only a RequestErrorThrowable is reported, by passing its error code and message to
        // showRequestError. Any other throwable is ignored here.
        if(throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable rqThrowable = (RequestErrorThrowable) throwable;
            final int errorCode = rqThrowable.getErrorCode();
            activity.showRequestError(errorCode, rqThrowable.getMessage());
        }
    }
}
