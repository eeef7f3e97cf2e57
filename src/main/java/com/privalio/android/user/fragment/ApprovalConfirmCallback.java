/*
 * Confirm callback for the dialog that ApprovalErrorAction shows on error code 120006. It
 * resubmits the same ApprovalDTO with forceSubmit set.
 */
package com.privalio.android.user.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ApprovalConfirmCallback implements UiHelper.ConfirmCallback {
  final ApprovalErrorAction owner;

  ApprovalConfirmCallback(ApprovalErrorAction owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm(MaterialDialog dialog) {
    // Set first, so the flag is already true when submitApproval runs.
    owner.fragment.forceSubmit = true;
    owner.fragment.submitApproval(owner.dto);
  }
}
