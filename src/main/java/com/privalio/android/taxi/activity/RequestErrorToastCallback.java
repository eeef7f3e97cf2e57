/*
 * Rx error handler that shows a request error's message in a snackbar on the activity's content
 * view.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

class RequestErrorToastCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    RequestErrorToastCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showRequestError((Throwable) o);
    }


    public void showRequestError(Throwable throwable) {
        // Only a RequestErrorThrowable is shown. Any other throwable is ignored with no feedback.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), requestErrorThrowable.getMessage());
        }
    }
}
