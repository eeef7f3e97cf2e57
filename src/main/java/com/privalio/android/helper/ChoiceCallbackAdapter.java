/*
 * Adapts a material dialog's two-button callback to a ConfirmCallback. The negative button
 * dismisses the dialog itself, while the positive button hands the still-open dialog to the
 * callback, which decides whether and when it closes.
 */
package com.privalio.android.helper;

import com.afollestad.materialdialogs.MaterialDialog;

final class ChoiceCallbackAdapter extends MaterialDialog.ButtonCallback {
    final UiHelper.ConfirmCallback callback;

    ChoiceCallbackAdapter(UiHelper.ConfirmCallback callback) {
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
