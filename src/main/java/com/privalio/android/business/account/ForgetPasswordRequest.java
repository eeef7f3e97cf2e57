package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 忘记密码
 */
public class ForgetPasswordRequest extends CacheableRequest {
}
