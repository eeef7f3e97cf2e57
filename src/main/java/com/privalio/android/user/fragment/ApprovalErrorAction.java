/*
 * Rx error handler for an approval submission. A request error's message is shown in a snackbar
 * over the activity's content view. The error code then picks the next step: a confirm dialog that
 * can resubmit through ApprovalConfirmCallback, an OK dialog that marks the error as noticed
 * through ApprovalCancelCallback, or the error state of the operating progress dialog.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalErrorAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;
  final ApprovalDTO dto;
  final ProgressDialogFragment operatingDialog;

  ApprovalErrorAction(FlightApprovalOrderListFragment fragment, ApprovalDTO dto, ProgressDialogFragment operatingDialog) {
    this.fragment = fragment;
    this.dto = dto;
    this.operatingDialog = operatingDialog;
  }

  @Override
  public void call(Throwable e) {
    onApprovalFailed(e);
  }

  public void onApprovalFailed(Throwable e) {
    // A throwable that is not a RequestErrorThrowable keeps this empty message and code 0. It
    // therefore shows no snackbar and falls to the last branch.
    String failedMessage = "";
    int failCode = 0;
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable errorThrowable = (RequestErrorThrowable) e;
      failedMessage = errorThrowable.getMessage();
      failCode = errorThrowable.getErrorCode();
      View rootView = fragment.getActivity().getWindow().getDecorView();
      UiHelper.showSnackbar(rootView.findViewById(android.R.id.content),
              failedMessage);
    }

    // For example, code 120006 opens the resubmit dialog, 120007 opens the OK dialog, and any
    // other code, including 0, goes to the progress dialog.
    if (failCode == 120006) {
      UiHelper.showConfirmDialog(fragment.getActivity(), failedMessage, new ApprovalConfirmCallback(this)).show();
      // The progress dialog closes once the new dialog is up. dismissAllowingStateLoss does not
      // throw if the fragment's state has already been saved.
      operatingDialog.dismissAllowingStateLoss();
    } else if (failCode == 120007) {
      UiHelper.showOkConfirmDialog(fragment.getActivity(), failedMessage, new ApprovalCancelCallback(this)).show();
      operatingDialog.dismissAllowingStateLoss();
    } else {
      operatingDialog.showError(failedMessage);
      operatingDialog.showError(failedMessage);
    }
  }
}
