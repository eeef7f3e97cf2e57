/*
 * Shows why a password change failed in an OK dialog on the activity of UserModifyLoginFragment,
 * after closing the loading dialog.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

class ChangePasswordErrorHandler implements rx.functions.Action1 {
  final UserModifyLoginFragment fragment;
  final ProgressDialogFragment loadingDialog;

  ChangePasswordErrorHandler(UserModifyLoginFragment fragment,
      ProgressDialogFragment loadingDialog) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
  }

  @Override public void call(Object object) {
    // The cast throws ClassCastException if anything but a Throwable is passed.
    onChangePasswordError((Throwable) object);
  }

  public void onChangePasswordError(Throwable throwable) {
    // Only RequestErrorThrowable is handled; for any other throwable the method does nothing.
    if (throwable instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = (RequestErrorThrowable) throwable;
      loadingDialog.dismissAllowingStateLoss();
      String errString = error.getMessage();
      // An empty message falls back to change_password_failed, and a message equal to the
      // user_password_error text is swapped for change_password_fail, so that reply is shown in
      // the app's own wording.
      if (com.privalio.android.util.StringUtils.isEmpty(errString)) {
        errString = fragment.getString(R.string.change_password_failed);
      }
      if (errString.equals(fragment.getString(R.string.user_password_error))) {
        errString = fragment.getString(R.string.change_password_fail);
      }
      UiHelper.showOkDialog(fragment.getActivity(), errString).show();
    }
  }
}
