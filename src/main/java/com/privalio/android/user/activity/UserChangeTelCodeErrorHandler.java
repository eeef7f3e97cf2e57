/*
 * Handles a failed request for a verification code during a phone number change: for a
 * RequestErrorThrowable it shows a snackbar and lets the user ask for a code again.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class UserChangeTelCodeErrorHandler implements rx.functions.Action1 {

    final UserChangeTelNumberActivity activity;

    UserChangeTelCodeErrorHandler(UserChangeTelNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCodeError((Throwable) o);
    }

    public void handleCodeError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            String errmsg = exception.getMessage();
            // An empty server message falls back to the generic send-failed text.
            if (StringUtils.isEmpty(errmsg)) errmsg = activity.getString(R.string.validity_code_send_failed);
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), errmsg);
            // Other throwables skip this block, so canGetCode keeps whatever value it had.
            activity.canGetCode = true;
        }
    }
}
