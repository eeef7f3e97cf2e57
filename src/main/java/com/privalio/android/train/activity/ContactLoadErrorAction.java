/*
 * Shows a failed contact-list load in the activity's loading view, using the request's error code
 * and message.
 */
package com.privalio.android.train.activity;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ContactLoadErrorAction implements Action1
{
    final TrainContactorActivity activity;

    ContactLoadErrorAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onContactsLoadError((Throwable) o);
    }

    public void onContactsLoadError(Throwable error)
    {
        // Only request errors are shown; any other throwable is ignored and the loading view is
        // left as it is.
        if ( error instanceof RequestErrorThrowable)
        {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            String msg = requestError.getMessage();
            // An empty server message falls back to a fixed Chinese text saying the data could not
            // be fetched.
            if (StringUtils.isEmpty(msg))
            {
                msg = "获取数据失败";
            }
            activity.loadingFragment.showErrorByCode(requestError.getErrorCode(), msg, false);
        }
    }
}
