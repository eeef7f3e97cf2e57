package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 登录手机验证码的回复
 */
public class GetCodeByLoginMobileResponse extends CachedResponse implements Serializable {
}
