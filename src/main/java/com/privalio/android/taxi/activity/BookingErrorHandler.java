/*
 * Rx error callback for the booking screen. For a RequestErrorThrowable it shows the throwable's
 * message in a snackbar; any other throwable is ignored.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

class BookingErrorHandler implements rx.functions.Action1<Throwable> {
    final TaxiBookingActivity activity;

    BookingErrorHandler(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        //错误消息提示
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable baseThrowable = (RequestErrorThrowable) throwable;
            // android.R.id.content is the window's root content frame, so the snackbar is anchored
            // to the whole screen rather than to one view.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), baseThrowable.getMessage());
        }
    }
}
