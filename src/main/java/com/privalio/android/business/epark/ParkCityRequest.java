package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询开通泊车城市的请求。
 */
public class ParkCityRequest extends CacheableRequest {
}
