/*
 * Button callback used by the hint dialog. The negative button dismisses the dialog directly, and
 * the positive button forwards the dialog to a ConfirmCallback without closing it, leaving that
 * step to the callback or the builder.
 */
package com.privalio.android.helper;

import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmCallbackAdapter extends MaterialDialog.ButtonCallback {
    final UiHelper.ConfirmCallback callback;

    ConfirmCallbackAdapter(UiHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        callback.onConfirm(dialog);
    }
}
