/*
 * Turns a failed order submission into an error on the shared progress dialog. The error's own
 * message is preferred, with a localized default as fallback.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SubmitOrderErrorCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    SubmitOrderErrorCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        handleSubmitOrderError((Throwable) arg);
    }

    /**
     * A RequestErrorThrowable whose message is "No space" shows "No space". One whose message
     * StringUtils.isEmpty accepts shows submit_order_failed. Any other Throwable is shown with the
     * initial empty string.
     */
    public void handleSubmitOrderError(Throwable throwable) {

        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            if (StringUtils.isEmpty(ex.getMessage())) {
                message = activity.getString(R.string.submit_order_failed);
            } else {
                message = ex.getMessage();
            }
        }
        dialogFragment.showError(message);
    }
}
