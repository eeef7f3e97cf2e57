/*
 * Confirm callback for the OK dialog that ApprovalErrorAction shows. Pressing the button sets the
 * fragment's errorNoticed flag and submits nothing.
 */
package com.privalio.android.user.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ApprovalCancelCallback implements UiHelper.ConfirmCallback {
  final ApprovalErrorAction owner;

  ApprovalCancelCallback(ApprovalErrorAction owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm(MaterialDialog dialog) {
    owner.fragment.errorNoticed = true;
  }
}
