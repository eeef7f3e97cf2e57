package com.privalio.android.helper;

import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmCallbackAdapter extends MaterialDialog.ButtonCallback {
    final UiHelper.ConfirmCallback callback;

    ConfirmCallbackAdapter(UiHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        callback.onConfirm(dialog);
    }
}
