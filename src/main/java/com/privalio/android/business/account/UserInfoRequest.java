package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询当前用户信息
 */
public class UserInfoRequest extends CacheableRequest {
}
