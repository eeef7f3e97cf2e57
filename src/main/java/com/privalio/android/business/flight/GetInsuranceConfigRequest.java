package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询保险配置。
 */
public class GetInsuranceConfigRequest extends CacheableRequest {
}
