/*
 * Posted by showSuccess: closes the progress dialog, allowing state loss so it still works after
 * the activity has saved its state, then calls the dismiss listener if one is set.
 */
package com.privalio.android.fragment;

final class DismissProgressRunnable implements Runnable {
    final ProgressDialogFragment dialog;

    DismissProgressRunnable(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(dialog.getDialog());
        }
    }
};
