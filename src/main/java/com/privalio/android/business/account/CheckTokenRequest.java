package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 检查登录令牌是否仍有效
 */
public class CheckTokenRequest extends CacheableRequest {
}
