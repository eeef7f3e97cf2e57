/*
 * Password-change body holding the session token plus the old and new password strings.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 修改登录密码
 */
public class ChangePasswordRequest extends CacheableRequest {
    public String loginToken;
    public String oldPassword;
    public String password;
}
