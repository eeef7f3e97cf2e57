/*
 * Turns a successful approval-status update into a success message on the progress dialog. The
 * response itself is never read; only the fragment's rejectMode flag decides the text.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;

import rx.functions.Action1;

class ApprovalStatusAction implements Action1 {
    final HotelApprovalDetailFragment fragment;
    final ProgressDialogFragment view;

    ApprovalStatusAction(HotelApprovalDetailFragment hotelApprovalDetailFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = hotelApprovalDetailFragment;
        this.view = progressDialogFragment;
    }

    public void call(Object obj) {
        onApprovalStatusUpdated((UpdateApprovalStatusResponse) obj);
    }

    public void onApprovalStatusUpdated(UpdateApprovalStatusResponse response) {
        // When rejectMode is true the reject_application text is shown, and when it is false the
        // y_approval text is shown, so one action serves both the reject and the approve requests.
        if (this.fragment.rejectMode) {
            this.view.showSuccess(this.fragment.getString(R.string.reject_application));
        } else {
            this.view.showSuccess(this.fragment.getString(R.string.y_approval));
        }
    }
}
