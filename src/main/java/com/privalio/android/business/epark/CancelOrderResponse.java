/*
 * Reports the cancel outcome; unlike the CachedResponse replies, this class carries its own status
 * fields.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 取消泊车订单的应答（success 为假时带 code 与 errorMessage）。
 */
public class CancelOrderResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
}
