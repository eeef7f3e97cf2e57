/*
 * Phone change body; both fields are plain strings and stay null until set.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 更换手机号
 */
public class UpdateMobileByOldNumberRequest extends CacheableRequest {
    public String mobile; // 新手机号
    public String code; // 短信验证码
}
