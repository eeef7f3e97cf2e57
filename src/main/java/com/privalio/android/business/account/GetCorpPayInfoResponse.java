/*
 * Payment setup reply; both booleans default to false, so a missing field reads as not yet
 * configured.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业支付设置：是否已绑手机、设支付密码
 */
public class GetCorpPayInfoResponse extends CachedResponse implements Serializable {
    public boolean hasMobile;
    public boolean hasPayPwd;
    public String receiveMobile; // 接收验证码的手机
}
