/*
 * Finishes the activity behind a UserModifyLoginFragment when the negative button of a
 * MaterialDialog is pressed.
 */
package com.privalio.android.user.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class ExitActivityDialogCallback extends MaterialDialog.ButtonCallback {
  final UserModifyLoginFragment fragment;

  ExitActivityDialogCallback(UserModifyLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onNegative(MaterialDialog dialog) {
    super.onNegative(dialog);
    dialog.dismiss();
    fragment.getActivity().finish();
  }
}
