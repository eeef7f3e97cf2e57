package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询来源方式
 */
public class GetSourceModeRequest extends CacheableRequest {
}
