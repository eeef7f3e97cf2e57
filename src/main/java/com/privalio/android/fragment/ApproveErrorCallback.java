package com.privalio.android.fragment;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Shows the server message for request errors. Any other error is shown as an empty string.
 * 120006 (out of policy) asks to confirm, which resubmits; 120007 is acknowledged.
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
        int code = 0;
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            message = requestError.getMessage();
            code = requestError.getErrorCode();
        }
        if (code == 120006) {
            UiHelper.showConfirmDialog(fragment.getActivity(), message, new ForceApproveHandler(this)).show();
            dialog.dismissAllowingStateLoss();
        } else if (code == 120007) {
            UiHelper.showOkConfirmDialog(fragment.getActivity(), message, new SkipCheckHandler(this)).show();
            dialog.dismissAllowingStateLoss();
        } else {
            // The error ends on the same dialog.
            dialog.showError(message);
        }
    }
}
