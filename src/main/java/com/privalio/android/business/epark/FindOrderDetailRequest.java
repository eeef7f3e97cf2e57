/*
 * Requests the full details of one parking order, keyed by its order number string.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询当前泊车订单详情（或状态）的请求。
 */
public class FindOrderDetailRequest extends CacheableRequest {
    public String orderNumber; // 为空时查询当前进行中的订单
}
