/*
 * Result of asking for a new car order number. errmsg carries the text that goes with errno.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 重新生成订单号的结果，errno 为 0 表示成功。
 */
public class DiReCreateOrderIdResponse extends CachedResponse implements Serializable {
    public int errno;
    public String errmsg;
}
