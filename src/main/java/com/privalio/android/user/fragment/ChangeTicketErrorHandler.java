/*
 * Shows the failure of a ticket change request as an error state in the given
 * ProgressDialogFragment.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class ChangeTicketErrorHandler implements rx.functions.Action1 {
  final ApplyChangeFragment fragment;
  final ProgressDialogFragment loadingDialog;

  ChangeTicketErrorHandler(ApplyChangeFragment fragment,
      ProgressDialogFragment loadingDialog) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
  }

  @Override public void call(Object object) {
    onChangeTicketError((Throwable) object);
  }

  public void onChangeTicketError(Throwable throwable) {
    // Starts empty, so a throwable that is not a RequestErrorThrowable reaches showError with
    // empty text.
    String errString = "";
    if (throwable instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = (RequestErrorThrowable) throwable;
      errString = error.getMessage();
      // An empty server message falls back to select_changeticket_error.
      if (com.privalio.android.util.StringUtils.isEmpty(errString)) {
        errString = fragment.getString(R.string.select_changeticket_error);
      }
    }
    loadingDialog.showError(errString);
  }
}
