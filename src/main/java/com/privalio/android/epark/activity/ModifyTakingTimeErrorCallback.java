/*
 * Turns a failed taking-time change into an error on the shared progress dialog. The error's own
 * message is preferred over the localized default.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ModifyTakingTimeErrorCallback implements Action1 {
    final ParkOrderResultActivity activity;
    final ProgressDialogFragment dialogFragment;

    ModifyTakingTimeErrorCallback(ParkOrderResultActivity activity, ProgressDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void call(Object arg) {
        handleModifyTakingTimeError((Throwable) arg);
    }

    /**
     * A RequestErrorThrowable whose message is "Too late" shows "Too late". One whose message
     * StringUtils.isEmpty accepts shows modify_time_failed. Any other Throwable is shown with the
     * initial empty string.
     */
    public void handleModifyTakingTimeError(Throwable throwable) {
        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            if (StringUtils.isEmpty(ex.getMessage())) {
                message = activity.getResources().getString(R.string.modify_time_failed);
            } else {
                message = ex.getMessage();
            }
        }
        dialogFragment.showError(message);
    }

}
