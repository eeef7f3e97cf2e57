/*
 * Asks to refund part or all of one order, naming the passengers and adding a free-text remark.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 申请退票。
 */
public class SaveApplyRefundRequest extends CacheableRequest {
    public String orderId;
    public ArrayList<String> passengers; // 退票乘客姓名
    public String remark;
}
