/*
 * Posted by showErrorWithActions: sets the warning text and makes the dialog cancelable, next to
 * the button row already shown.
 */
package com.privalio.android.fragment;

final class ShowWarningTextRunnable implements Runnable {
    final ProgressDialogFragment dialog;
    final String text;

    ShowWarningTextRunnable(ProgressDialogFragment dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.messageText.setText(text);
        dialog.setCancelable(true);
    }
}
;
