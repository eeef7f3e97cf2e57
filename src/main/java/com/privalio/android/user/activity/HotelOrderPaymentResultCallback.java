/*
 * Handles the result of PayManager's check for a hotel order: a failed check shows the message in
 * an OK dialog, and a passed one opens a selection fragment whose choice goes to
 * HotelOrderPaymentDialogCallback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class HotelOrderPaymentResultCallback implements PayManager.PayResultCallback {

    final HotelOrderDetailActivity activity;
    final PayManager dialog;
    final HotelOrderModel model;

    HotelOrderPaymentResultCallback(HotelOrderDetailActivity activity, PayManager dialog,
                                    HotelOrderModel model){
        this.activity = activity;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onPayResult(boolean validate, boolean corpPay, String message) {
        if (!validate) {
            UiHelper.showOkDialog(activity, message).show();
        } else {
            // corpPay is handed to the selection fragment, and this object is passed to the child
            // callback so that it can reach dialog and model.
            UiHelper.showSelectFragment(activity.getFragmentManager(),corpPay, new HotelOrderPaymentDialogCallback(this));
        }
    }
}
