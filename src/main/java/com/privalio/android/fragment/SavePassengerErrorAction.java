/*
 * Error callback for the save-passenger request: works out a message and shows it as an error in
 * the progress dialog that was opened for the save.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1<Throwable> {
    final UserAddPassengerFragment owner;
    final ProgressDialogFragment progressDialog;

    SavePassengerErrorAction(UserAddPassengerFragment owner, ProgressDialogFragment progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void call(Throwable throwable) {
        onSaveError(throwable);
    }

    public void onSaveError(Throwable error) {
        // Throwables of any other type leave this empty, so the dialog shows an error with an
        // empty message.
        String errorMessage = "";
        if (error instanceof RequestErrorThrowable) {
            errorMessage = ((RequestErrorThrowable) error).getMessage();
            // A RequestErrorThrowable with no text falls back to the generic save_failed string.
            if (StringUtils.isEmpty(errorMessage)) {
                errorMessage = owner.getString(R.string.save_failed);
            }
        }
        progressDialog.showError(errorMessage);
    }
}
