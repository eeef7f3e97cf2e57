/*
 * Closes the loading dialog and shows the change_password_success text once a password change
 * reply arrives.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class ChangePasswordSuccessHandler implements rx.functions.Action1 {
  final UserModifyLoginFragment fragment;
  final ProgressDialogFragment loadingDialog;

  ChangePasswordSuccessHandler(UserModifyLoginFragment fragment,
      ProgressDialogFragment loadingDialog) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
  }

  @Override public void call(Object object) {
    // The response is cast but not read; reaching this handler is what counts as success.
    onChangePasswordSuccess((ChangePasswordResponse) object);
  }

  public void onChangePasswordSuccess(ChangePasswordResponse obj) {
    // The loading dialog is closed before the result dialog is built through the fragment's
    // buildErrorDialog.
    loadingDialog.dismissAllowingStateLoss();
    fragment.buildErrorDialog(fragment.getActivity(),
        fragment.getString(R.string.change_password_success)).show();
  }
}
