/*
 * Rx error callback that shows a registration request failure's message in a snackbar on the
 * activity's content view.
 */
package com.privalio.android.home.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RegisterErrorHandler implements Action1 {

    final IndexActivity activity;

    RegisterErrorHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // The cast expects the error channel to deliver a Throwable; any other object throws
        // ClassCastException.
        Throwable throwable = (Throwable) object;
        showError(throwable);
    }

    public void showError(Throwable e) {
        // Only RequestErrorThrowable errors produce a snackbar; any other throwable passes without
        // visible feedback.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) e;
            UiHelper.showSnackbar(
                activity.getWindow().getDecorView().findViewById(
                    android.R.id.content),
                errorThrowable.getMessage());
        }
    }
}
