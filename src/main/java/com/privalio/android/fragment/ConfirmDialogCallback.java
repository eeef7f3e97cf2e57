/*
 * Forwards a confirm press on the message dialog to the host fragment's own callback, and does
 * nothing when that callback is null.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

final class ConfirmDialogCallback implements UiHelper.ConfirmCallback {
    final MessageDialogFragment host;

    ConfirmDialogCallback(MessageDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        if (host.callback != null) {
            host.callback.onConfirm();
        }
    }
}
