/*
 * Rx error handler for saving the passenger list. For a RequestErrorThrowable it puts the saving
 * dialog into its error state, showing the server message or a local fallback. Other throwables
 * change nothing, so the dialog stays as it was.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1<Throwable> {
  final EditContactsFragment fragment;
  final ProgressDialogFragment savingDialog;

  SavePassengerErrorAction(EditContactsFragment fragment, ProgressDialogFragment savingDialog) {
    this.fragment = fragment;
    this.savingDialog = savingDialog;
  }

  @Override
  public void call(Throwable e) {
    onSavePassengersFailed(e);
  }

  public void onSavePassengersFailed(Throwable e) {
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = ((RequestErrorThrowable) e);
      String errorMessage = error.getMessage();
      // An empty server message is replaced with the save_failed string, so the dialog never shows
      // a blank error.
      if (StringUtils.isEmpty(errorMessage)) {
        errorMessage = fragment.getString(R.string.save_failed);
      }
      savingDialog.showError(errorMessage);
    }
  }
}
