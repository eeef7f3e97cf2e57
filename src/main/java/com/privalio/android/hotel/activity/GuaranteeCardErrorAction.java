/*
 * Handles a failed guarantee-card request on the guarantee screen. For a RequestErrorThrowable it
 * closes the progress dialog and shows the error's message through the activity.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class GuaranteeCardErrorAction implements Action1<Throwable> {

    final HotelGuaranteeActivity activity;
    final ProgressDialogFragment progressDialog;


    GuaranteeCardErrorAction(HotelGuaranteeActivity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void call(Throwable throwable) {
        // Throwables of any other type skip this block, so for them the progress dialog is left
        // open and no message appears.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            progressDialog.dismissAllowingStateLoss();
            activity.showMessage(ex.getMessage());
        }
    }

}
