package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 找回支付密码验证码的回复
 */
public class GenForgetPayCodeResponse extends CachedResponse implements Serializable {
}
