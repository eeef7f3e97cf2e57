/*
 * Rx error callback for the approval check. It closes the progress dialog passed in at
 * construction. Only for a request error does it also show the server message in a snackbar over
 * the activity's content view.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalCheckErrorHandler implements Action1<Throwable>{

    ApprovalCheckErrorHandler(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    final HotelOrderActivity activity;
    final ProgressDialogFragment dialog;

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // Dismissed before the type check, so the dialog closes for every throwable, even when no
        // message follows.
        dialog.dismissAllowingStateLoss();
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),error.getMessage());
        }
    }
}
