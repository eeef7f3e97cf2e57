/*
 * Handles a failed order submission. It works out an error code and message and logs them, with
 * the user id, as an analytics event. It then shows the message, with advice appended, in the
 * progress dialog.
 */
package com.privalio.android.train.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.store.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class SubmitOrderErrorAction implements Action1 {

    final TrainOrderActivity activity;
    final ProgressDialogFragment fragment;

    SubmitOrderErrorAction(TrainOrderActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.showSubmitError((Throwable) o);
    }

    public void showSubmitError(Throwable error) {
        String msg = activity.getString(R.string.submit_order_failed);
        // Code 0 and the generic failure text remain for any throwable that isn't a request error.
        int errorCode = 0;
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestProblem = (RequestErrorThrowable) error;
            errorCode = requestProblem.getErrorCode();
            msg = requestProblem.getMessage();
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_failed", "Train,code:" + errorCode + ",msg=" + msg + "uid:" + AppPreferences.getUid(activity.getApplicationContext()) + "channel:exampleco");
        // The suffix asks the user to retry or contact customer service. It is added after
        // logging, so the analytics event carries only the plain message.
        msg += ",请重试或联系客服";
        fragment.showErrorWithActions(msg);
    }
}
