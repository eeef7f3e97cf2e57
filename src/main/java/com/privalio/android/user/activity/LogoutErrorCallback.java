/*
 * Reports a failed logout on the settings screen. A request error shows its message in a snackbar
 * over the content view, or a default logout-failed text when the message is empty. The progress
 * dialog always shows an error.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class LogoutErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;
    final ProgressDialogFragment dialog;

    LogoutErrorCallback(UserSettingsActivity a, ProgressDialogFragment d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void call(Object data) {
        onLogoutError((Throwable) data);
    }

    public void onLogoutError(Throwable err) {
        // This starts empty, so a Throwable that is not a RequestErrorThrowable reaches showError
        // with an empty message and shows no snackbar.
        String message = "";
        if (err instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) err;
            message = throwable.getMessage();
            if (StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.log_out_failed);
            }
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    message);
        }
        dialog.showError(message);
    }
}
