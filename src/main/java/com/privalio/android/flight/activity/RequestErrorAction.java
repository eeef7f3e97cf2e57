/*
 * Handles errors from an RxJava stream. A RequestErrorThrowable shows a loading error on the
 * activity with its message, and the order service's selectedIndex is passed as the code. Other
 * throwables are ignored.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorAction implements Action1 {
    final FlightFillOrderActivity activity;

    RequestErrorAction(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable throws ClassCastException here.
        onRequestError((Throwable) o);
    }

    public void onRequestError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            activity.showLoadingError(activity.orderService.selectedIndex, error.getMessage());
        }
    }
}
