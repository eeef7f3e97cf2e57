package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询开通专车城市的请求。
 */
public class GetCityCarRequest extends CacheableRequest {
}
