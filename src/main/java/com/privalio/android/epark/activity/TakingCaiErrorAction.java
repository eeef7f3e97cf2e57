/*
 * Shows a failed immediate pick-up request as an error in the progress dialog that was shown for
 * it.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class TakingCaiErrorAction implements Action1<Throwable> {
    final PickCarActivity activity;
    final ProgressDialogFragment dialog;

    TakingCaiErrorAction(PickCarActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable throwable) {
        handleTakingCaiError(throwable);
    }

    /**
     * The message starts empty, so a throwable that is not a RequestErrorThrowable shows an error
     * with no text.
     */
    public void handleTakingCaiError(Throwable throwable) {
        String errorMsg = "";
        if(throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable rqThrowable = (RequestErrorThrowable) throwable;
            // When StringUtils.isEmpty finds the message empty, the submit_order_failed string is
            // used; otherwise the server's message is shown.
            if (StringUtils.isEmpty(rqThrowable.getMessage())) {
                errorMsg = activity.getString(R.string.submit_order_failed);
            } else {
                errorMsg = rqThrowable.getMessage();
            }
        }
        // showError runs on every path, so the progress state always ends in an error state.
        dialog.showError(errorMsg);
    }
}
