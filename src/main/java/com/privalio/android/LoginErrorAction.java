/*
 * Error callback for login: a request error closes the loading dialog and shows its message in a
 * Snackbar on the activity's content view.
 */
package com.privalio.android;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class LoginErrorAction implements Action1 {
    final LoginActivity loginActivity;
    final ProgressDialogFragment dialog;

    LoginErrorAction(LoginActivity loginActivity, ProgressDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        showError((Throwable) o);
    }

    public void showError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable t = (RequestErrorThrowable) throwable;
            String error = t.getMessage();
            // The dialog is closed first so the Snackbar is not covered by it. An empty message is
            // replaced by a fixed retry prompt. Other throwable types leave the dialog open.
            dialog.dismissAllowingStateLoss();
            if (StringUtils.isEmpty(error)) {
                error = "请求失败,请重试";
            }
            // android.R.id.content is the container of the activity's own layout and serves as the
            // Snackbar's anchor view.
            UiHelper.showSnackbar(loginActivity.getWindow().getDecorView().findViewById(android.R.id.content), error);
        }
    }
}
