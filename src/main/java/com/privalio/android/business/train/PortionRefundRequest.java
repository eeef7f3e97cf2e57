/*
 * Refund request for several passengers of one order, each listed as a PortionRefundTrain.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 部分退票请求：订单号与要退的乘客。
 */
public class PortionRefundRequest extends CacheableRequest {
    public String orderID;
    public ArrayList<PortionRefundTrain> refundList;
}
