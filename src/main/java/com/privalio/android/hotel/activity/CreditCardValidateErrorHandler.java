/*
 * Rx error callback for credit card validation. Only a request error closes the progress dialog
 * and shows its message through the activity's static showErrorMessage. For any other throwable
 * the dialog stays as it is.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CreditCardValidateErrorHandler implements Action1<Throwable>{

    final HotelOrderActivity activity;

    final ProgressDialogFragment dialog;

    CreditCardValidateErrorHandler(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            dialog.dismissAllowingStateLoss();
            HotelOrderActivity.showErrorMessage(activity,error.getMessage());
        }
    }
}
