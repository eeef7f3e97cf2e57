package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class UpdateDialogButtonCallback extends MaterialDialog.ButtonCallback {

  UpdateDialogButtonCallback(UpdateDialogFragment f) {
    this.host = f;
  }

  final UpdateDialogFragment host;

  @Override
  public void c(MaterialDialog dialog) {
    super.c(dialog);
    dialog.dismiss();
  }

  @Override
  public void b(MaterialDialog dialog) {
    super.b(dialog);
    // The callback is optional; with none set, the button only does what the base class does.
    if (host.callback != null) {
      host.callback.onUpdate();
    }

  }
}
