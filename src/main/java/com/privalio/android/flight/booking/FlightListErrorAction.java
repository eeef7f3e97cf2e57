/*
 * Error handler for a flight-list request: it casts the emitted object to Throwable and passes it
 * to onListError.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.rx.RequestErrorThrowable;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class FlightListErrorAction implements Action1 {
    final FlightListFragment fragment;
    FlightListErrorAction(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onListError((Throwable) o);
    }


    /**
     * Acts only while the fragment is attached and the error is a RequestErrorThrowable. It
     * broadcasts showEmptyView, then shows the error code and message; any other error is dropped.
     */
    public void onListError(Throwable ex) {
        if (fragment.isAdded() && ex instanceof RequestErrorThrowable) {
            Bus.getDefault().post("showEmptyView");
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            fragment.showErrorMessage(error.getErrorCode(), error.getMessage());
        }
    }
}
