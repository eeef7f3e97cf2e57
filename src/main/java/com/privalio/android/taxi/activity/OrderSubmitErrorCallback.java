/*
 * Rx error handler for order submission. A request error with code 10010 hands off to
 * showAccountConfirm and stops. Otherwise it builds a message, shows it in the progress dialog
 * with actions, and logs a failure analytics event with the code, message and user id.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

class OrderSubmitErrorCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    OrderSubmitErrorCallback(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleOrderError((Throwable) o);
    }


    public void handleOrderError(final Throwable throwable) {
        // These defaults stay for throwables that are not request errors: the text is then only
        // the suffix and the logged code is 0.
        String errorMessage = "";
        int errorCode = 0;
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
            errorCode = requestErrorThrowable.getErrorCode();
            if (requestErrorThrowable.getErrorCode() == 10010) {
                activity.showAccountConfirm();
                return;
            }

            // An empty server message falls back to the submit_order_failed string.
            if (StringUtils.isEmpty(requestErrorThrowable.getMessage())) {
                errorMessage = activity.getString(R.string.submit_order_failed);
            } else {
                errorMessage = requestErrorThrowable.getMessage();
            }
        }

        // A fixed suffix asking the user to retry or contact support is added in every case that
        // reaches here.
        errorMessage += ",请重试或联系客服";
        dialog.showErrorWithActions(errorMessage);
        // The parts are joined with no separator before uid: and channel:. For example, code 5001
        // with message Busy logs Taxi,code:5001,msg=Busy, then the suffix, then uid: and the user
        // id.
        MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_failed", "Taxi" + ",code:" + errorCode + ",msg=" + errorMessage
                + "uid:" + CorpUtils.getUserId(activity.getApplicationContext())
                + "channel:sampleco");
    }
}
