/*
 * Order result: a code and message, plus the two order ids, orderId and tpOrderId.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 专车下单结果，code 为 0 表示成功。
 */
public class PlaceOrderMiutripResponse extends CachedResponse implements Serializable {
    public int code;
    public String msg;
    public String orderId;
    public String tpOrderId;
}
