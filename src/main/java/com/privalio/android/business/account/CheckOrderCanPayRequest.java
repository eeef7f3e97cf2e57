/*
 * Single-field request carrying the payment string to be checked.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 检查订单能否支付
 */
public class CheckOrderCanPayRequest extends CacheableRequest {
    public String paystr;
}
