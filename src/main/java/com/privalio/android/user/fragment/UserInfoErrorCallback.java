/*
 * Error handler for the user info reload started by pull-to-refresh. It fades the progress ring
 * for every error, and for a RequestErrorThrowable shows a failure snackbar if the fragment is
 * still attached.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UserInfoErrorCallback implements Action1 {
    final UserInfoFragment fragment;
    UserInfoErrorCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object t) {
        handleUserInfoError((Throwable) t);
    }

    public void handleUserInfoError(Throwable throwable){
        // Fading for every error type keeps the spinner started by DragStateListener from running
        // on after a failed load.
        fragment.fadeProgressView();
        // isAdded is checked before getActivity, which returns null once the fragment is detached.
        if (fragment.isAdded() && throwable instanceof RequestErrorThrowable) {
            UiHelper.showSnackbarRes(fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.string.get_user_info_failed);
        }
    }

}
