/*
 * Rx success handler for saving the passenger list. It shows the save_success string in the saving
 * progress dialog.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SavePassengerSuccessAction implements Action1<SavePassengerListResponse> {
  final EditContactsFragment fragment;
  final ProgressDialogFragment savingDialog;

  SavePassengerSuccessAction(EditContactsFragment fragment, ProgressDialogFragment savingDialog) {
    this.fragment = fragment;
    this.savingDialog = savingDialog;
  }

  @Override
  public void call(SavePassengerListResponse response) {
    onSavePassengersSaved(response);
  }

  public void onSavePassengersSaved(SavePassengerListResponse response) {
    // The text comes from resources; nothing in the response is read.
    savingDialog.showSuccess(fragment.getString(R.string.save_success));
  }
}
