/*
 * Status reply holding a single integer code for the car order.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 专车订单状态（30 已取消，35 司机已接单）。
 */
public class GetStatusByOrderIdResponse extends CachedResponse implements Serializable {
    public int status;
}
