/*
 * Cancel request for one car order, named by orderId, with a flag for the fee case.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消专车订单的请求。
 */
public class CancelOrderTimelyRequest extends CacheableRequest {
    public String orderId;
    public boolean force; // 已过免费取消时间时，同意支付取消费用
}
