/*
 * Handles a failed delivery address load by showing an error in the loading fragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class UserDeliveryAddressErrorHandler implements rx.functions.Action1 {

    final UserDeliveryAddressActivity activity;
    final LoadingFragment fragment;

    UserDeliveryAddressErrorHandler(UserDeliveryAddressActivity activity, LoadingFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleAddressError((Throwable) o);
    }

    public void handleAddressError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            String errmsg = exception.getMessage();
            // An empty server message is replaced by the generic load-failed text.
            if (StringUtils.isEmpty(errmsg))
                errmsg = activity.getString(R.string.user_get_fail);
            // When the fragment is null nothing is shown; throwables other than
            // RequestErrorThrowable are ignored as well.
            if (fragment != null)
                fragment.showErrorByCode(exception.getErrorCode(), errmsg, false);
        }
    }
}
