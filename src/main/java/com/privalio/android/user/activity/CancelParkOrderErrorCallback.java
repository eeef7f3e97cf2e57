/*
 * RxJava error handler for cancelling a park order: it picks a message for the failure and shows
 * it as an error in the progress dialog opened for the request.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class CancelParkOrderErrorCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    CancelParkOrderErrorCallback(ParkOrderDetailActivity parkOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleCancelParkOrderError((Throwable) obj);
    }

    public void handleCancelParkOrderError(Throwable th) {
        // Only a RequestErrorThrowable supplies a message, and any other throwable reaches
        // showError with this initial string unchanged.
        String str = "";
        if (th instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) th;
            // An empty server message falls back to cancel_order_failed. For example, a request
            // error whose message is "Order locked" shows that text, while one with an empty
            // message shows the resource string.
            str = StringUtils.isEmpty(requestErrorThrowable.getMessage()) ? this.activity.getString(R.string.cancel_order_failed) : requestErrorThrowable.getMessage();
        }
        this.fragment.showError(str);
    }
}
