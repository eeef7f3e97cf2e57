package com.privalio.android.user.fragment;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ApprovalDTO;

/**
 * Button callback for the turn-down input dialog; it holds the reason field and the approval it
 * applies to.
 */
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
  public void c(MaterialDialog materialDialog) {
    super.c(materialDialog);
    materialDialog.dismiss();
  }

  @Override
  public void b(MaterialDialog materialDialog) {
    super.b(materialDialog);
    materialDialog.dismiss();
    // The reason must be stored on the fragment before submitTurnDown, which runs next.
    fragment.turnDownReason = text.getText().toString();
    if (fragment.submitTurnDown(dto)) {
      materialDialog.dismiss();
    }
  }
}
