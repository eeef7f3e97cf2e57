package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 取消火车票订单的结果。
 */
public class CancelOrderResponse extends CachedResponse implements Serializable {
}
