/*
 * First step of paying a flight order. If payment is not possible, errorText is shown in an OK
 * dialog. Otherwise a selection fragment opens, with showPayMode controlling its options, and the
 * pick goes to OrderPayOptionCallback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class OrderPayConfirmCallback implements PayManager.PayResultCallback {

    final FlightOrderDetailActivity activity;

    /**
     * payHelper and orderModel are not used in this class. OrderPayOptionCallback reads them
     * through its parent reference.
     */
    final PayManager payHelper;

    final FlightOrderModel orderModel;

    OrderPayConfirmCallback(FlightOrderDetailActivity activity, PayManager payHelper, FlightOrderModel orderModel) {
        this.activity = activity;
        this.payHelper = payHelper;
        this.orderModel = orderModel;
    }

    @Override
    public void onPayResult(boolean canPay, boolean showPayMode, String errorText) {
        if (!canPay) {
            UiHelper.showOkDialog(activity, errorText).show();
        } else {
            UiHelper.showSelectFragment(activity.getFragmentManager(), showPayMode, new OrderPayOptionCallback(this));
        }
    }
}
