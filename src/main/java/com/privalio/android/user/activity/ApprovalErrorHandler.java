/*
 * Turns a failed approval request into user feedback. A request error yields its message, which is
 * shown in a snackbar on the activity's root content view, and the progress dialog then switches
 * to an error state.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalErrorHandler
  implements Action1<Throwable>
{
  final ApprovalDetailActivity activity;
  final ProgressDialogFragment dialog;

  ApprovalErrorHandler(ApprovalDetailActivity activity, ProgressDialogFragment dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void call(Throwable error)
  {
    onError(error);
  }

  public void onError(Throwable error)
  {
    // Stays empty for any error that is not a RequestErrorThrowable, so the dialog shows an error
    // with no text and no snackbar appears.
    String message = "";
    if ((error instanceof RequestErrorThrowable))
    {
        RequestErrorThrowable requestError = (RequestErrorThrowable)error;
        message = requestError.getMessage();
        requestError.getErrorCode();

        View view = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        UiHelper.showSnackbar(view, message);
    }
    this.dialog.showError(message);
    this.dialog.showError(message);
  }
}
