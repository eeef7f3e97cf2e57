/*
 * Posted by showSuccess: swaps in the success message 1200 ms after the success state is set,
 * without changing whether the dialog can be cancelled.
 */
package com.privalio.android.fragment;

final class UpdateTextRunnable implements Runnable {
    final ProgressDialogFragment dialog;
    final String text;

    UpdateTextRunnable(ProgressDialogFragment dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.messageText.setText(text);
    }
};
