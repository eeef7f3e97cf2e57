package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 验证码的回复
 */
public class GetVerificationCodeResponse extends CachedResponse implements Serializable {
}
