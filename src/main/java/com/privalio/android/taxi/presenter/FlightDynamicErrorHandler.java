/*
 * Turns a failed flight-status request into a false result on the presenter's callback. When no
 * callback was given, the error goes nowhere.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class FlightDynamicErrorHandler implements Action1 {

    final FlightDynamicPresenter presenter;
    final FlightDynamicPresenter.FlightCallback callback;

    FlightDynamicErrorHandler(FlightDynamicPresenter presenter, FlightDynamicPresenter.FlightCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        // The cast expects the Throwable that the error path of the subscription delivers.
        handleError((Throwable) o);
    }

    /**
     * Every error reaches the callback as a failed result, carrying the error message when
     * one is available.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            String errorMessage = errorThrowable.getMessage();

            if (callback != null) {
                callback.onResult(false, errorMessage);
            }
        } else if (callback != null) {
            // For other throwables getMessage may return null, and that null is passed on as the
            // message.
            callback.onResult(false, throwable.getMessage());
        }
    }

}
