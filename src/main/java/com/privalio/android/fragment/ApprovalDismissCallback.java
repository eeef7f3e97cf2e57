/*
 * Handles this confirm callback exactly like ApprovalConfirmCallback: the dialog is dismissed only
 * when the fragment's canSubmit() is true, and otherwise it stays showing.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper.ConfirmCallback;

class ApprovalDismissCallback implements ConfirmCallback {
    final HotelApprovalDetailFragment fragment;

    ApprovalDismissCallback(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        if (this.fragment.canSubmit()) {
            dialog.dismiss();
        }
    }
}
