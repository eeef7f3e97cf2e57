/*
 * Rx error handler for the airport screen's requests: a RequestErrorThrowable's message is shown
 * in a snackbar, and any other Throwable is ignored.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RequestErrorCallback implements Action1 {
    final TaxiPickAirportActivity activity;

    RequestErrorCallback(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            // findViewById(android.R.id.content) gives the root content view that the snackbar
            // anchors to.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), error.getMessage());
        }
    }
}
