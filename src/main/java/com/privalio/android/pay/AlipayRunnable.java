package com.privalio.android.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs one blocking Alipay payment and posts its result to PayManager's handler.
 */
class AlipayRunnable implements Runnable {
    final PayManager manager;
    final Activity activity;
    final String payString;

    AlipayRunnable(PayManager manager, Activity activity, String payString) {
        this.manager = manager;
        this.activity = activity;
        this.payString = payString;
    }
    @Override
    public void run() {
        String orderInfo = payString;

        PayTask alipay = new PayTask(activity);
        // This call blocks until the payment UI finishes, which is why it runs off the main
        // thread.
        String result = alipay.pay(orderInfo, true);

        // the order id sits between the order-number label and the notify_url parameter
        int saIndexStart = orderInfo.indexOf("订单号：");
        int saIndexEnd = orderInfo.indexOf("\"&notify_url");
        Message msg = new Message();
        msg.what = 10;
        // The +4 skips the four-character label. For example, an order string containing
        // 订单号：123"&notify_url gives orderId={123} appended to the result.
        msg.obj = result + ";orderId={" + orderInfo.substring(saIndexStart + 4, saIndexEnd) + "}";
        // arg1 carries the order type so the handler can save passengers under it.
        msg.arg1 = manager.getOrderType(payString);
        manager.handler.sendMessage(msg);
    }
}
