/*
 * The refund result comes back as an int flag, isSuccess, rather than a boolean.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 退票申请的结果。
 */
public class SaveApplyRefundResponse extends CachedResponse implements Serializable {
    public int isSuccess;
}
