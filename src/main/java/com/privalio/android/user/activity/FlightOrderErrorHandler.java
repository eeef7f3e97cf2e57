/*
 * Error action for the flight order load: call forwards to handleError, which hands a request
 * error's code and message to the activity's loading fragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Handles errors that occur while loading the flight order.
 */
class FlightOrderErrorHandler implements Action1<Throwable> {

    private final FlightOrderDetailActivity activity;

    FlightOrderErrorHandler(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // Any other throwable type is dropped without any feedback, as is a request error that
        // arrives while getLoadingFragment returns null.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            LoadingFragment fragment = activity.getLoadingFragment();
            if (fragment != null) {
                fragment.showErrorByCode(error.getErrorCode(), error.getMessage(), false);
            }
        }
    }
}
