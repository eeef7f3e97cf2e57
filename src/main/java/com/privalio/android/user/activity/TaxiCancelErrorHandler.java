/*
 * Shows a failed taxi cancel request as an error in the progress dialog that tracked it.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TaxiCancelErrorHandler implements Action1<Throwable> {
    final TaxiOrderDetailActivity activity;
    final ProgressDialogFragment dialog;

    TaxiCancelErrorHandler(TaxiOrderDetailActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable error) {
        this.onCancelError(error);
    }

    public void onCancelError(Throwable error) {
        // Only a RequestErrorThrowable supplies text. Any other throwable leaves the message
        // empty, yet showError is still called, so every failure reaches the dialog.
        String message = "";
        if(error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable)error;
            message = requestError.getMessage();
        }

        this.dialog.showError(message);
    }
}
