/*
 * Cancel result carrying an outcome code and message. cost is kept as text, so it must be parsed
 * before any arithmetic.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 取消专车订单的结果；code 24 表示需支付取消费用 cost。
 */
public class CancelOrderTimelyResponse extends CachedResponse implements Serializable {
    public int code;
    public String msg;
    public String cost;
}
