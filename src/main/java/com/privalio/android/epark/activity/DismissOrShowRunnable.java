/*
 * Closes the progress dialog quietly if ParkingActivity is no longer active; otherwise the
 * activity shows its error in the dialog.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.fragment.ProgressDialogFragment;

class DismissOrShowRunnable implements Runnable {
    final ParkingActivity activity;
    final ProgressDialogFragment dialog;

    DismissOrShowRunnable(ParkingActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isActive()) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the
            // activity's state has been saved.
            dialog.dismissAllowingStateLoss();
        } else {
            activity.showErrorMessage(dialog);
        }
    }
}
