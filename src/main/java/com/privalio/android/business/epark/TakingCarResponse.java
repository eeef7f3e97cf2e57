/*
 * Reports whether the pickup booking succeeded, with code and errorMessage.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 预约取车的应答。
 */
public class TakingCarResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
}
