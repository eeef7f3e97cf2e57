/*
 * Handles a failed contact delete by giving the progress dialog fragment a message to show.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class UserContactDeleteErrorHandler implements rx.functions.Action1 {

    final UserContactActivity activity;
    final ProgressDialogFragment fragment;

    UserContactDeleteErrorHandler(UserContactActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleDeleteError((Throwable) o);
    }

    public void handleDeleteError(Throwable t) {
        // Starts empty so that throwables other than RequestErrorThrowable still end the progress
        // state through showError.
        String errmsg = "";
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            errmsg = exception.getMessage();
            // An empty server message is replaced by the generic delete-failed text.
            if (StringUtils.isEmpty(errmsg)) errmsg = activity.getString(R.string.delete_failed);
        }
        fragment.showError(errmsg);
    }
}
