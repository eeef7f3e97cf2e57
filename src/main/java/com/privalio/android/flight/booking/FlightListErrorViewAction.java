/*
 * Handles a failed flight-list request by logging, broadcasting showEmptyView on the bus and
 * showing the request's error code and message on the fragment.
 */
package com.privalio.android.flight.booking;

import android.util.Log;

import com.privalio.android.rx.RequestErrorThrowable;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class FlightListErrorViewAction implements Action1 {
    final FlightListFragment fragment;
    FlightListErrorViewAction(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onErrorView((Throwable) o);
    }


    public void onErrorView(Throwable ex) {
        // The log line is written for every error, even when the fragment is detached.
        Log.e("3131", "showErrorView");
        // Errors of any other type, or errors arriving after detachment, change nothing on screen.
        if (fragment.isAdded() && ex instanceof RequestErrorThrowable) {

            Bus.getDefault().post("showEmptyView");
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            fragment.showErrorMessage(error.getErrorCode(), error.getMessage());
        }
    }
}
