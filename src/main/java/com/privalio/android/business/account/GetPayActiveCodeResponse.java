package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业支付验证码的回复
 */
public class GetPayActiveCodeResponse extends CachedResponse implements Serializable {
}
