package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 专车预估价的请求。
 */
public class GetDiEstimatePriceRequest extends CacheableRequest {
}
