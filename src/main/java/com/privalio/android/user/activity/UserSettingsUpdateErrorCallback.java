/*
 * Reports a failed update-related request on the settings screen by showing the request error's
 * message in a snackbar over the content view. Other throwables produce no feedback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UserSettingsUpdateErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    UserSettingsUpdateErrorCallback(UserSettingsActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onError((Throwable) data);
    }

    public void onError(Throwable err) {
        if (err instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) err;
            // The server message is shown as is, with no fallback text, so an empty message gives
            // an empty snackbar.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    throwable.getMessage());
        }
    }
}
