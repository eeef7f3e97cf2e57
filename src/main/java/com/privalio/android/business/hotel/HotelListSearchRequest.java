package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 酒店搜索请求
 */
public class HotelListSearchRequest extends CacheableRequest {
}
