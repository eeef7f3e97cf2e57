/*
 * Closes the progress dialog for a throwable of any type and shows no message, unlike
 * GuaranteeCardErrorAction.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class GuaranteeDismissOnErrorAction implements Action1<Throwable> {

    final HotelGuaranteeActivity activity;
    final ProgressDialogFragment progressDialog;


    GuaranteeDismissOnErrorAction(HotelGuaranteeActivity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void call(Throwable throwable) {
        // dismissAllowingStateLoss lets the dismissal go through even after the activity has saved
        // its state, where a plain dismiss would throw.
        progressDialog.dismissAllowingStateLoss();
    }

}
