/*
 * Asks for the car back right away, for one order, at the named terminal.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 立即取车的请求。
 */
public class TakingCaiImmediatelyRequest extends CacheableRequest {
    public String orderNumber;
    public String terminalName;
}
