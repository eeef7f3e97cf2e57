package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 部分退票结果。
 */
public class PortionRefundResponse extends CachedResponse implements Serializable {
}
