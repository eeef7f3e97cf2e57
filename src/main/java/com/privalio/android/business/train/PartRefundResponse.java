package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 单张退票结果。
 */
public class PartRefundResponse extends CachedResponse implements Serializable {
}
