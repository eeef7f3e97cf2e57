/*
 * RxJava error handler for cancelling a hotel order: it chooses a message for the failure and
 * shows it as an error in the progress dialog opened for the request.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class HotelCancelErrorCallback implements Action1 {
    final HotelOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    HotelCancelErrorCallback(HotelOrderDetailActivity hotelOrderDetailActivity, ProgressDialogFragment progressDialogFragment) {
        this.activity = hotelOrderDetailActivity;
        this.fragment = progressDialogFragment;
    }

    @Override
    public void call(Object obj) {
        handleCancelError((Throwable) obj);
    }

    public void handleCancelError(Throwable th) {
        // Only a RequestErrorThrowable supplies a message, and for any other throwable showError
        // gets this initial string unchanged.
        String str = "";
        if (th instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) th;
            // An empty server message falls back to cancel_order_failed. For example, a request
            // error carrying "Already checked in" shows that text, while an empty one shows the
            // resource string.
            str = StringUtils.isEmpty(requestErrorThrowable.getMessage()) ? this.activity.getString(R.string.cancel_order_failed) : requestErrorThrowable.getMessage();
        }
        this.fragment.showError(str);
    }
}
