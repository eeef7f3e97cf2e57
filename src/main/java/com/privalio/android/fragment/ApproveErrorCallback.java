package com.privalio.android.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Shows the server message for request errors. Any other error is shown as an empty string.
 */
class ApproveErrorCallback implements Action1 {
    final ScheduleFragment fragment;
    final ProgressDialogFragment dialog;

    ApproveErrorCallback(ScheduleFragment scheduleFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = scheduleFragment;
        this.dialog = progressDialogFragment;
    }

    @Override
    public void call(Object error) {
        handleError((Throwable) error);
    }

    public void handleError(Throwable error) {
        String message = "";
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            message = requestError.getMessage();
        }
        // The error ends on the same dialog, whose dismissal still removes the item.
        dialog.showError(message);
    }
}
