/*
 * Saves the remark typed into a text view onto the flight approval fragment when the dialog is
 * confirmed, then submits the approval for its ApprovalDTO.
 */
package com.privalio.android.user.fragment;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.helper.UiHelper;

class ApprovalRemarkCallback implements UiHelper.ConfirmCallback {
    final FlightApprovalOrderListFragment fragment;
    final TextView text;
    final ApprovalDTO dto;

    ApprovalRemarkCallback(FlightApprovalOrderListFragment fragment, TextView text, ApprovalDTO dto) {
        this.fragment = fragment;
        this.text = text;
        this.dto = dto;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The remark is copied onto the fragment before submitApproval runs, so the submit sees
        // the text that is in the view at confirm time.
        fragment.remark = text.getText().toString();
        // The dialog closes only when submitApproval returns true; on false it stays open with the
        // text kept.
        if (fragment.submitApproval(dto)) {
            dialog.dismiss();
        }
    }
}
