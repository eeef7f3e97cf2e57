/*
 * Posted by showError: replaces the progress message and makes the dialog cancelable, so the user
 * can close it after the error.
 */
package com.privalio.android.fragment;

final class ShowErrorTextRunnable implements Runnable {
    final ProgressDialogFragment dialog;
    final String text;

    ShowErrorTextRunnable(ProgressDialogFragment dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.messageText.setText(text);
        dialog.setCancelable(true);
    }
};
