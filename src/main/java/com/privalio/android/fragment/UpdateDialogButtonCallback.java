/*
 * Button handler for the update dialog: cancel dismisses it, and update calls the fragment's
 * UpdateDialogCallback if one was set.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class UpdateDialogButtonCallback extends MaterialDialog.ButtonCallback {

  UpdateDialogButtonCallback(UpdateDialogFragment f) {
    this.host = f;
  }

  final UpdateDialogFragment host;

  @Override
  public void onNegative(MaterialDialog dialog) {
    super.onNegative(dialog);
    dialog.dismiss();
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
    // This does not dismiss the dialog here; a null callback makes the update button do nothing.
    super.onPositive(dialog);
    if (host.callback != null) {
      host.callback.onUpdate();
    }

  }
}
