/*
 * Request carrying the uid of the user whose payment password is being recovered.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 找回支付密码的验证码
 */
public class GenForgetPayCodeRequest extends CacheableRequest {
    public String uid;
}
