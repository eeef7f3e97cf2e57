/*
 * Train order result: isSuccess flags the outcome, orderId names the order, and paySerialId and
 * payString are used for payment.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 火车票下单结果：订单号与支付信息。
 */
public class AddNewOrderResponse extends CachedResponse implements Serializable {
    public boolean isSuccess;
    public String orderId;
    public String paySerialId;
    public String payString;
}
