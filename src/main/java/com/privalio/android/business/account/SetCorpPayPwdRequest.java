/*
 * Payment-password change body naming the user by uid, plus the code and the new password.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 修改企业支付密码
 */
public class SetCorpPayPwdRequest extends CacheableRequest {
    public String uid;
    public String code; // 短信验证码
    public String password;
}
