/*
 * Refund request for one ticket of an order, naming the passenger by card number and name.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 单张退票请求：订单号与乘客证件、姓名。
 */
public class PartRefundRequest extends CacheableRequest {
    public String orderID;
    public String pCardNo;
    public String pname;
}
