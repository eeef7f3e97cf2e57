/*
 * Handles a placed order by logging a success event to Umeng analytics and showing success on the
 * progress dialog. Navigation to the result screen waits until that dialog is dismissed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.epark.OrderModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class OrderSubmitCallback implements Action1<Object>
{
    final ProgressDialogFragment dialog;
    final ParkingActivity activity;

    OrderSubmitCallback(ParkingActivity activity, ProgressDialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o)
    {
        onOrderSubmitted((OrderModel) o);
    }

    public void onOrderSubmitted(OrderModel order)
    {
        // The event label joins fixed text, the user id and the channel; for example, user id 42
        // gives "Parking;uid:42channel:northwind".
        MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_succeed",
                "Parking;uid:" + CorpUtils.getUserId(activity.getApplicationContext())
                        + "channel:northwind");
        dialog.showSuccess(activity.getResources().getString(R.string.login_tip_success));
        // A new listener is bound to this order, so the result screen opens with this order's
        // number.
        dialog.setDismissListener(new OrderResultDismissListener(this, order));
    }
}
