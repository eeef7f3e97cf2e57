/*
 * Holds the token a login returns; read it only after the login has succeeded.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 登录结果，成功时带回 token
 */
public class LoginResponse extends CachedResponse implements Serializable {
    public String token;
}
