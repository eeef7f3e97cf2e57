/*
 * Error handler for flight detail requests; it shows request errors in the loading view with their
 * code and message.
 */
package com.privalio.android.flight.booking;

import android.util.Log;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorAction implements Action1 {
    final FlightDetailFragment fragment;

    RequestErrorAction(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        handleError((Throwable) event);
    }

    public void handleError(Throwable error) {
        Log.e("throwable===","111");
        // Only RequestErrorThrowable errors reach the screen. Any other throwable produces just
        // the log line above and leaves the loading view as it was.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable err = (RequestErrorThrowable) error;

            LoadingFragment loadingFragment = fragment.getLoadingFragment();
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(err.getErrorCode(), err.getMessage(), false);
            }
        }
    }
}
