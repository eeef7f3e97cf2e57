/*
 * Rx error handler for the flight-dynamic request. When the host fragment is still added and the
 * error is a RequestErrorThrowable, it shows the message in a snackbar and stops the reload
 * animation; any other error is dropped silently.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class FlightDynamicErrorCallback implements Action1 {
    final TravelScheduleAdapter adapter;

    FlightDynamicErrorCallback(TravelScheduleAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable){
        // The isAdded check comes first, so getActivity is only reached while the fragment is
        // attached.
        if (adapter.hostFragment.isAdded() && throwable instanceof RequestErrorThrowable){
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            String message = error.getMessage();
            UiHelper.showSnackbar(adapter.hostFragment.getActivity().getWindow()
                            .getDecorView().findViewById(android.R.id.content),
                    message);
            // Only a refresh starts the animation, so loadingAnimation may be null.
            if (adapter.loadingAnimation != null) {
                adapter.loadingAnimation.cancel();
            }
        }
    }
}
