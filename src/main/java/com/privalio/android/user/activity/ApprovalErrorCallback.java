/*
 * Rx error handler for approval requests on ApprovalDetailActivity. A RequestErrorThrowable's
 * message always goes to a snackbar first. Its error code then picks one of three outcomes: a
 * retry dialog, an OK dialog that leads to cancellation, or the message shown in the progress
 * dialog fragment. Both dialog paths close the progress fragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalErrorCallback implements Action1 {
    final ApprovalDetailActivity activity;
    final ProgressDialogFragment fragment;

    ApprovalErrorCallback(ApprovalDetailActivity activity
            , ProgressDialogFragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Rx hands the error over as an Object; anything that is not a Throwable fails this cast with
     * ClassCastException.
     */
    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable){
        // These defaults stay for any throwable that is not a RequestErrorThrowable: code 0 falls
        // to the last branch, which shows an empty message and no snackbar.
        String message = "";
        int errorCode = 0;
        if (throwable instanceof RequestErrorThrowable){
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            message = error.getMessage();
            errorCode = error.getErrorCode();
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    , message);
        }
        // Code 120006 pairs with RetryDialogCallback and 120007 with CancelDialogCallback; both
        // reach the activity through this object's activity field.
        if (errorCode == 120006){
            UiHelper.showConfirmDialog(activity, message, new RetryDialogCallback(this))
                    .show();
            //转为隐藏对话框
            fragment.dismissAllowingStateLoss();
        }else if (errorCode == 120007){
            UiHelper.showOkConfirmDialog(activity, message, new CancelDialogCallback(this))
                    .show();
            //转为隐藏对话框
            fragment.dismissAllowingStateLoss();
        }else {
            fragment.showError(message);
            fragment.showError(message);
        }
    }

}
