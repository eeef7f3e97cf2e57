/*
 * Reports whether the immediate pickup request succeeded, with code and errorMessage.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 立即取车的应答。
 */
public class TakingCaiImmediatelyResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
}
