package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 企业支付的短信验证码
 */
public class GetPayActiveCodeRequest extends CacheableRequest {
}
