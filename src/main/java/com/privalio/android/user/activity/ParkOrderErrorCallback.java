/*
 * Error handler for park order requests: it picks one error message and shows it in the progress
 * dialog the activity opened for the request.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Error handler for park order requests; request errors show their message, and others show the
 * park-order-failed text.
 */
class ParkOrderErrorCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    ParkOrderErrorCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleParkOrderError((Throwable) obj);
    }

    public void handleParkOrderError(Throwable th) {
        if (th instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) th;
            // For example, a request error carrying "No spaces left" shows that text, while one
            // with an empty message shows park_order_fail.
            String string = StringUtils.isEmpty(requestErrorThrowable.getMessage()) ? this.activity.getString(R.string.park_order_fail) : requestErrorThrowable.getMessage();
            this.fragment.showError(string);
        } else {
            // Any other throwable has no usable message, so it shows the same park_order_fail text
            // as a request error with an empty message.
            this.fragment.showError(this.activity.getString(R.string.park_order_fail));
        }
    }
}
