/*
 * After a warranty-info submit succeeds, closes the progress dialog, sets result code 100 for the
 * caller and finishes the guarantee screen. The response body is not inspected.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class GuaranteeSubmitSuccessAction implements Action1<SubmitWarrantyInfoResponse> {

    final HotelGuaranteeActivity activity;
    final ProgressDialogFragment progressDialog;


    GuaranteeSubmitSuccessAction(HotelGuaranteeActivity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void call(SubmitWarrantyInfoResponse response) {
        progressDialog.dismissAllowingStateLoss();
        // setResult has to come before finish so the result code reaches the activity that started
        // this one.
        activity.setResult(100);
        activity.finish();
    }

}
