/*
 * Handles a failed phone number change by passing a message to the progress dialog fragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class UserChangeTelErrorHandler implements rx.functions.Action1 {

    final UserChangeTelNumberActivity activity;
    final ProgressDialogFragment fragment;

    UserChangeTelErrorHandler(UserChangeTelNumberActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
        // Starts empty so that any throwable, not only a RequestErrorThrowable, still reaches
        // showError and ends the progress state.
        String errmsg = "";
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            errmsg = exception.getMessage();
            // An empty server message is replaced by the generic modify-failed text.
            if (StringUtils.isEmpty(errmsg)) errmsg = activity.getString(R.string.modify_tel_num_failed);
        }
        fragment.showError(errmsg);
    }
}
