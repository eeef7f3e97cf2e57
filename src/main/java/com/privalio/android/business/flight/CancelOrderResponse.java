package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 取消机票订单的回复，只有通用的状态字段。
 */
public class CancelOrderResponse extends CachedResponse implements Serializable {
}
