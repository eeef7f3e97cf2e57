package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK (a payment service that can't be had here): pay(...) takes
 * no money and answers in the SDK's result form, resultStatus={...};memo={...};result={...}, with
 * 6001 (cancelled by the user). Only a test's own call to setPaidForTest(true) makes it answer 9000
 * (paid).
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether pay(...) answers paid.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Returns at once, ignoring both arguments; the SDK's pay blocks and shows UI.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消支付};result={}";
    }
}
