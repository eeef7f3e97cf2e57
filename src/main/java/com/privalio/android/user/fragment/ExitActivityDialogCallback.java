package com.privalio.android.user.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that closes the dialog and then finishes the hosting activity.
 */
class ExitActivityDialogCallback extends MaterialDialog.ButtonCallback {
  final UserModifyLoginFragment fragment;

  ExitActivityDialogCallback(UserModifyLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void c(MaterialDialog dialog) {
    super.c(dialog);
    dialog.dismiss();
    // getActivity() is null if the fragment is detached, so this line would throw then.
    fragment.getActivity().finish();
  }
}
