/*
 * Receives message code 10, which AlipayRunnable posts from its pay thread, and handles it on the
 * handler's own thread, parsing it with AlipayResult and reporting to the PayManager's result
 * listener.
 */
package com.privalio.android.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privalio.android.alipay.AlipayResult;
import com.privalio.android.helper.UiHelper;

class PayHandler extends Handler {
    final PayManager manager;
    PayHandler(PayManager manager) {
        this.manager = manager;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.parse();
                String resultStatus = alipayResult.getResultStatus();

                String memo = alipayResult.getMemo();
                // On "9000" the listener gets true, then the memo is saved as records tagged with
                // the order type carried in arg1. On "8000" only a snackbar appears and the
                // listener is not called. Any other status reports false.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (manager.resultListener != null) {
                        manager.resultListener.onResult(true);
                    }

                    manager.addPassengers(memo, msg.arg1);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    UiHelper.showSnackbar(manager.activity.getWindow().getDecorView().findViewById(android.R.id.content), "支付结果确认中");
                } else {
                    if (manager.resultListener != null) {
                        manager.resultListener.onResult(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
