/*
 * Button callback for the turn-down reason dialog. Negative only dismisses the dialog. Positive
 * dismisses it, copies the EditText text into the fragment's turnDownReason, then calls
 * submitTurnDown with the same DTO.
 */
package com.privalio.android.user.fragment;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ApprovalDTO;

class ApprovalInputDialogCallback extends MaterialDialog.ButtonCallback {
  final FlightApprovalOrderListFragment fragment;
  final EditText text;
  final ApprovalDTO dto;

  ApprovalInputDialogCallback(FlightApprovalOrderListFragment fragment, EditText text, ApprovalDTO dto) {
    this.fragment = fragment;
    this.text = text;
    this.dto = dto;
  }

  @Override
  public void onNegative(MaterialDialog materialDialog) {
    super.onNegative(materialDialog);
    materialDialog.dismiss();
  }

  @Override
  public void onPositive(MaterialDialog materialDialog) {
    super.onPositive(materialDialog);
    materialDialog.dismiss();
    // Stored before submitTurnDown runs so that call sees it. The text is not trimmed, so spaces
    // are kept as typed.
    fragment.turnDownReason = text.getText().toString();
    if (fragment.submitTurnDown(dto)) {
      materialDialog.dismiss();
    }
  }
}
