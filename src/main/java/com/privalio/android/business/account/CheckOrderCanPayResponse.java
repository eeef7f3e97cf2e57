/*
 * Pay-check reply. isSuccess defaults to false, so a reply missing that field reads as not
 * payable.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 订单能否支付及支付宝地址
 */
public class CheckOrderCanPayResponse extends CachedResponse implements Serializable {
    public boolean isSuccess;
    public String msgErr; // 不能支付时的提示
    public String alipayUrl;
    public String expensesType;
}
