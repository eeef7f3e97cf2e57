/*
 * Reset body pairing the GUID from ToFindPasswordResponse with the new password.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 用找回密码得到的 GUID 重设密码
 */
public class ResertPasswordRequest extends CacheableRequest {
    public String GUID;
    public String TheNewPassword;
}
