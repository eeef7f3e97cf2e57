/*
 * Error handler for order submission. It turns the throwable into a user message, logs request
 * errors to analytics, and shows the message with actions on the progress dialog.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class SubmitErrorCallback implements Action1 {
    final FlightFillOrderActivity activity;
    final ProgressDialogFragment view;

    SubmitErrorCallback(FlightFillOrderActivity activity, ProgressDialogFragment view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void call(Object o) {
        showSubmitError((Throwable) o);
    }

    public void showSubmitError(Throwable e) {
        String s = "失败";
        // Only request errors get a specific message; any other throwable shows the default
        // failure text.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            String msg = error.getMessage();
            int code = error.getErrorCode();
            // Error code 506 sets checkPers and reopens the booking dialog instead of showing an
            // error.
            if (code == 506) {
                activity.checkPers = true;
                activity.showBookingDialog();
                return;
            }
            // An empty message gives a generic retry text, and one mentioning the network gives a
            // timeout text. Any other message gets a retry suffix appended.
            if (StringUtils.isEmpty(msg)) {
                s = "提交订单失败,请重试或联系客服";
            } else if (msg.contains("网络")) {
                s = "提交订单失败,网络连接超时,请检查网络连接重试,或联系客服";
            } else {
                s = msg + ",请重试或联系客服";
            }
            String message = "flight: code:" + code + ",msg:" + s +
                    "uid:" + CorpUtils.getUserId(activity.getApplicationContext()) + "channel:" + "examplecorp";
            MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_failed", message);
        }
        view.showErrorWithActions(s);
    }
}
