/*
 * Success callback for the save-passenger request: it switches the progress dialog to its success
 * state with the save_success text and attaches a PassengerSavedDismissListener that holds this
 * action.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;

import rx.functions.Action1;

class SavePassengerSuccessAction implements Action1<SavePassengerListResponse> {
    final UserAddPassengerFragment owner;
    final ProgressDialogFragment progressDialog;

    SavePassengerSuccessAction(UserAddPassengerFragment owner, ProgressDialogFragment progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void call(SavePassengerListResponse response) {
        onSaveSuccess(response);
    }

    /**
     * The response contents are not read; reaching this method is what signals success.
     */
    public void onSaveSuccess(SavePassengerListResponse response) {
        progressDialog.showSuccess(owner.getString(R.string.save_success));
        // Attached only here, so the error path never reaches PassengerSavedDismissListener.
        progressDialog.setDismissListener(new PassengerSavedDismissListener(this));
    }
}
