package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 向登录手机发验证码
 */
public class GetCodeByLoginMobileRequest extends CacheableRequest {
}
