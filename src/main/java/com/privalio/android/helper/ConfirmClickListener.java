/*
 * Forwards a single button click to a ConfirmCallback with the dialog that was clicked. It takes
 * no action of its own on the dialog, so it stays open unless something else closes it.
 */
package com.privalio.android.helper;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmClickListener implements MaterialDialog.SingleButtonCallback {
    final UiHelper.ConfirmCallback callback;

    ConfirmClickListener(UiHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        callback.onConfirm(dialog);
    }
}
