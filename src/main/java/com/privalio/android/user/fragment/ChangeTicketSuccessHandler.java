/*
 * Turns a successful ticket change reply into a success message in the loading dialog and attaches
 * a ChangeSuccessDismissListener to it.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeTicketResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class ChangeTicketSuccessHandler implements rx.functions.Action1 {
  final ApplyChangeFragment fragment;
  final ProgressDialogFragment loadingDialog;

  ChangeTicketSuccessHandler(ApplyChangeFragment fragment,
      ProgressDialogFragment loadingDialog) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
  }

  @Override public void call(Object object) {
    onChangeTicketSuccess((ChangeTicketResponse) object);
  }

  public void onChangeTicketSuccess(ChangeTicketResponse obj) {
    loadingDialog.showSuccess(fragment.getString(R.string.apply_change_success));
    // Set after showSuccess, so 'flightOrderChangeSuccess' is passed on only when the success
    // dialog is dismissed.
    loadingDialog.setDismissListener(new ChangeSuccessDismissListener(this));
  }
}
