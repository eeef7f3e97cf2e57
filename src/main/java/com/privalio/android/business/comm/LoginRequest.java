/*
 * Sends the user name and password to sign in and receive a token.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 登录请求
 */
public class LoginRequest extends CacheableRequest {
    public String userName;
    public String password;
}
