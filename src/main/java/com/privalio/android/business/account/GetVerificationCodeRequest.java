/*
 * Request with one string field; everything else comes from CacheableRequest.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 发验证码；手机号放在 loginToken
 */
public class GetVerificationCodeRequest extends CacheableRequest {
    public String loginToken;
}
