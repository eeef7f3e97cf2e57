/*
 * Handles a failed change-ticket request by showing an error on the progress dialog given at
 * construction.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

/**
 * 改签失败回调方法
 */
class ChangeTicketErrorCallback implements Action1 {

    final ChangeFlightManager owner;
    final Context context;
    final ProgressDialogFragment view;

    ChangeTicketErrorCallback(ChangeFlightManager owner, Context context, ProgressDialogFragment view) {
        this.owner = owner;
        this.context = context;
        this.view = view;
    }

    @Override
    public void call(Object o) {
        // RxJava hands the error over as Object; the cast assumes it is a Throwable.
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        String error = "";
        // Only request errors supply their own message; any other throwable, or a request error
        // with an empty message, falls back to the change-ticket error string.
        if (throwable instanceof RequestErrorThrowable) {
            error = ((RequestErrorThrowable) throwable).getMessage();
        }
        if (StringUtils.isEmpty(error)) {
            error = context.getString(R.string.select_changeticket_error);
        }
        view.showError(error);
    }
}
