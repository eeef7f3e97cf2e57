/*
 * Turns a failed save into the progress dialog's error state. Only a RequestErrorThrowable
 * supplies a message, and the save_failed string replaces an empty one. Any other throwable shows
 * an empty message, but the dialog still switches to the error state and becomes cancelable.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

final class SaveErrorCallback implements Action1 {
    final PassengerEditFragment fragment;
    final ProgressDialogFragment dialog;

    SaveErrorCallback(PassengerEditFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleSaveError((Throwable)o);
    }

    public void handleSaveError(Throwable throwable) {
        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            message = ((RequestErrorThrowable) throwable).getMessage();
            if (StringUtils.isEmpty(message)) {
                message = fragment.getString(R.string.save_failed);
            }
        }
        dialog.showError(message);
    }
}
