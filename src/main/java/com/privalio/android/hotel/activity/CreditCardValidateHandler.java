/*
 * Rx success callback for credit card validation that decides whether the order goes on. A null
 * data payload closes the dialog with the default error. Otherwise the validity and verify-code
 * flags are copied to the activity. An invalid card marks the card number field with an error, and
 * a valid card submits the order with the dialog still open.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CreditCardValidateHandler implements Action1<ValidateCreditCardResponse> {

    final HotelOrderActivity activity;

    final ProgressDialogFragment dialog;

    CreditCardValidateHandler(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void call(ValidateCreditCardResponse response) {
        handleResponse(response);
    }

    public void handleResponse(ValidateCreditCardResponse response) {
        if (response.data == null) {
            dialog.dismissAllowingStateLoss();
            HotelOrderActivity.showErrorMessage(activity,activity.getString(R.string.defalut_error_msg));
        } else {
            activity.cardValid = response.data.isValid;
            activity.needVerifyCode = response.data.isNeedVerifyCode;

            // cardValid is a string compared exactly to "true", so null, "false" or "TRUE" all
            // count as invalid.
            if (!"true".equals(activity.cardValid)) {
                dialog.dismissAllowingStateLoss();
                activity.mCardNumber.setError(activity.getString(R.string.credit_card_number_error1));
                activity.mCardNumber.requestFocus();
            } else {
                // The dialog is handed on to submitOrder rather than dismissed. If errorCode is
                // set, exceptionMessage is still shown after submission has started.
                HotelOrderActivity.submitOrder(activity,dialog);
                if (response.data.errorCode != null) {
                    HotelOrderActivity.showErrorMessage(activity,response.data.exceptionMessage);
                }
            }
        }
    }
}
