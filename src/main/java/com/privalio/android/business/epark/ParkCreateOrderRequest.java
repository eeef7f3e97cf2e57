package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 新建泊车订单的请求。
 */
public class ParkCreateOrderRequest extends CacheableRequest {
}
