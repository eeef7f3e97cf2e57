/*
 * Handles errors from an RxJava stream by showing a loading error with the RequestErrorThrowable's
 * own error code and message. Throwables of any other type are dropped without a message.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorMessageAction implements Action1 {
    final FlightFillOrderActivity activity;

    RequestErrorMessageAction(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable throws ClassCastException here.
        onError((Throwable) o);
    }

    public void onError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            String msg = error.getMessage();
            int errerCode = error.getErrorCode();
            activity.showLoadingError(errerCode, msg);
        }
    }
}
