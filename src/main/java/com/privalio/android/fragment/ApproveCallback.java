/*
 * Success handler for the flight approval request: it turns the progress dialog into a success
 * message, with text chosen by the fragment's rejecting flag.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.flight.ApprovalOperateResponse;

import rx.functions.Action1;

class ApproveCallback implements Action1 {
    final ScheduleFragment fragment;
    final ProgressDialogFragment dialog;

    ApproveCallback(ScheduleFragment scheduleFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = scheduleFragment;
        this.dialog = progressDialogFragment;
    }

    @Override
    public void call(Object response) {
        handleResponse((ApprovalOperateResponse) response);
    }

    public void handleResponse(ApprovalOperateResponse operateResponse) {
        // The flag is read when the response arrives. The item itself is removed by the dialog's
        // dismiss listener, which submitApproval attaches.
        if (fragment.rejecting) {
            dialog.showSuccess(fragment.getString(R.string.reject_application));
        } else {
            dialog.showSuccess(fragment.getString(R.string.y_approval));
        }
    }
}
