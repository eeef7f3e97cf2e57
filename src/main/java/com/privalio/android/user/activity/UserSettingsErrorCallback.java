/*
 * Shows the message of a failed settings request in a snackbar attached to the window's content
 * view. Throwables that are not RequestErrorThrowable are dropped without any message.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UserSettingsErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    UserSettingsErrorCallback(UserSettingsActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onError((Throwable) data);
    }

    public void onError(Throwable err) {
        if (err instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) err;
            // android.R.id.content is the root of the activity's own layout, which gives the
            // snackbar its parent view.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    throwable.getMessage());
        }
    }
}
