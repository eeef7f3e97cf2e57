/*
 * First step of password recovery; its reply supplies the GUID that ResertPasswordRequest needs.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 用手机验证码找回密码
 */
public class ToFindPasswordRequest extends CacheableRequest {
    public String loginToken; // 手机号
    public String getCode; // 验证码
}
