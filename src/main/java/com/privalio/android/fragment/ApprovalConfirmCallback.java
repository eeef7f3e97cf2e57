/*
 * Closes the approval confirmation dialog only when the fragment's canSubmit() returns true; when
 * it returns false the dialog stays open and nothing else happens.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper.ConfirmCallback;

class ApprovalConfirmCallback implements ConfirmCallback {
    final HotelApprovalDetailFragment fragment;

    ApprovalConfirmCallback(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        if (this.fragment.canSubmit()) {
            dialog.dismiss();
        }
    }
}
