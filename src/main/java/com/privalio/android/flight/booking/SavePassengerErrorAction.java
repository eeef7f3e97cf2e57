/*
 * Turns a failed passenger save into an error shown in the progress dialog. It prefers the
 * request's own message and falls back to the save_failed string.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1 {
    final ModifyPassengerFragment fragment;
    final ProgressDialogFragment dialog;
    SavePassengerErrorAction(ModifyPassengerFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void call(Object o) {
        onSaveError((Throwable) o);
    }

    public void onSaveError(Throwable ex) {
        // Errors that are not request errors keep this empty string, so the dialog receives an
        // empty message.
        String message = "";

        if (ex instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            message = error.getMessage();

            // A request error with an empty message uses the localized fallback instead.
            if (StringUtils.isEmpty(message)) {
                message = fragment.getString(R.string.save_failed);
            }
        }

        dialog.showError(message);
    }

}
