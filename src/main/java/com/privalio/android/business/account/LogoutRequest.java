package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 退出登录
 */
public class LogoutRequest extends CacheableRequest {
}
