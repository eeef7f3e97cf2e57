/*
 * Handles a failed refund request by closing the refund input dialog and switching the progress
 * dialog to an error state.
 */
package com.privalio.android.user.activity;

import android.app.Dialog;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class TrainRefundErrorHandler implements Action1<Throwable> {
    final TrainOrderDetailActivity activity;
    final Dialog dialog;
    final ProgressDialogFragment progressDialog;

    TrainRefundErrorHandler(TrainOrderDetailActivity activity, Dialog dialog, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void call(Throwable error) {
        this.onRefundError(error);
    }

    public void onRefundError(Throwable error) {
        // The input dialog is closed first, so it is gone whether or not the error carries text.
        this.dialog.dismiss();
        // Only a RequestErrorThrowable supplies a message; other throwables show the error with
        // empty text.
        String message = "";
        if(error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable)error;
            message = requestError.getMessage();
        }

        this.progressDialog.showError(message);
    }
}
