/*
 * Requests version update information for the given app distribution channel.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询版本更新信息
 */
public class GetAppVersionRequest extends CacheableRequest {
    public String channel;
}
