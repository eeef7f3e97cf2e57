/*
 * Rx error handler for an approval request. For a RequestErrorThrowable it shows the message in a
 * snackbar over the activity's content view. In every case it then puts the operating progress
 * dialog into its error state.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovedErrorAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;
  final ProgressDialogFragment operatingDialog;

  ApprovedErrorAction(FlightApprovalOrderListFragment fragment, ProgressDialogFragment operatingDialog) {
    this.fragment = fragment;
    this.operatingDialog = operatingDialog;
  }

  @Override
  public void call(Throwable e) {
    onApprovedFailed(e);
  }

  public void onApprovedFailed(Throwable e) {
    // Any other throwable leaves this empty, so no snackbar appears and the dialog shows an empty
    // error message.
    String failedMessage = "";
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable errorThrowable = (RequestErrorThrowable) e;
      failedMessage = errorThrowable.getMessage();
      errorThrowable.getErrorCode();
      View rootView = fragment.getActivity().getWindow().getDecorView();
      UiHelper.showSnackbar(rootView.findViewById(android.R.id.content),
              failedMessage);
    }
    operatingDialog.showError(failedMessage);
  }
}
