/*
 * Reacts to a card-validation response in one of three ways. With no data it shows a default
 * error. A card not marked valid flags the card-number field. A valid card goes on to submit the
 * warranty info, which receives the progress dialog.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class GuaranteeCardValidationAction implements Action1<ValidateCreditCardResponse> {

    final HotelGuaranteeActivity activity;
    final ProgressDialogFragment progressDialog;


    GuaranteeCardValidationAction(HotelGuaranteeActivity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }


    @Override
    public void call(ValidateCreditCardResponse response) {
        if (response.data == null) {
            progressDialog.dismissAllowingStateLoss();
            activity.showMessage(activity.getString(R.string.defalut_error_msg));
        } else if (!"true".equals(response.data.isValid)) {
            progressDialog.dismissAllowingStateLoss();
            activity.mEtCardNum.setError(activity.getString(R.string.credit_card_number_error1));
            activity.mEtCardNum.requestFocus();
        } else {
            // On this path the dialog is not dismissed; it is handed to submitWarrantyInfo
            // instead.
            activity.submitWarrantyInfo(progressDialog);
            // A valid card can still carry an errorCode; its exceptionMessage is shown after the
            // submit call has been made.
            if (response.data.errorCode != null) {
                activity.showMessage(response.data.exceptionMessage);
            }
        }
    }

}
