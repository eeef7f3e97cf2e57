/*
 * Turns a failed cancellation into an error on the shared progress dialog. The message carried by
 * the error wins, and a localized default fills in when that message is empty.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class CancelOrderErrorCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    CancelOrderErrorCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        handleCancelOrderError((Throwable) arg);
    }

    /**
     * A RequestErrorThrowable whose message is "Timeout" shows "Timeout". One whose message
     * StringUtils.isEmpty accepts shows cancel_order_failed. Any other Throwable reaches showError
     * with the initial empty string.
     */
    public void handleCancelOrderError(Throwable throwable) {
        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            if (StringUtils.isEmpty(ex.getMessage())) {
                message = activity.getString(R.string.cancel_order_failed);
            } else {
                message = ex.getMessage();
            }
        }
        dialogFragment.showError(message);
    }

}
