/*
 * Error callback for the user info request. A RequestErrorThrowable shows a snackbar with the
 * get_user_info_failed text, and any other error is passed over.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UserInfoErrorSubscriber implements Action1 {
    final UserInfoModifyActivity activity;

    UserInfoErrorSubscriber(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleUserInfoError((Throwable) t);
    }

    public void handleUserInfoError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            // android.R.id.content is the root view that holds the activity's own layout, so the
            // snackbar has a view to attach to.
            UiHelper.showSnackbarRes(this.activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.get_user_info_failed);
        }
    }
}
