/*
 * Rx error handler for the airport list request: it shows an error in the progress dialog
 * fragment, using the message of a RequestErrorThrowable or an empty string for any other
 * Throwable.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class AirportListErrorCallback implements Action1 {
    final TaxiPickAirportActivity activity;
    final ProgressDialogFragment fragment;

    AirportListErrorCallback(TaxiPickAirportActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The cast assumes Rx passes only Throwables to this action.
        handleAirportListError((Throwable) o);
    }

    public void handleAirportListError(Throwable e) {
        String mgs = "";
        if (e instanceof RequestErrorThrowable) {
            mgs = ((RequestErrorThrowable) e).getMessage();
        }
        fragment.showError(mgs);
    }
}
