/*
 * Handles a failed approval check by closing the loading dialog and, for RequestErrorThrowable
 * only, showing the error message in a snackbar.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

class ApprovalErrorSubscriber implements rx.functions.Action1 {

    final FlightFillOrderActivity activity;
    final ProgressDialogFragment loadingDialog;

    ApprovalErrorSubscriber(FlightFillOrderActivity activity, ProgressDialogFragment loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Object error) {
        handleApprovalError((Throwable) error);
    }

    public void handleApprovalError(Throwable ex) {
        loadingDialog.dismissAllowingStateLoss();
        // Any other Throwable only closes the dialog, and no message is shown.
        if (ex instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex2 = (RequestErrorThrowable) ex;
            // The snackbar is anchored to the window's content view, so it needs no particular
            // view from the activity's layout.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), ex2.getMessage());
        }
    }
}
