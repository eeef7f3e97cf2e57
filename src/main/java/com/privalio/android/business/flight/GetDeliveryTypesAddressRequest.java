package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询配送地址（公司地址和快递自取点）。
 */
public class GetDeliveryTypesAddressRequest extends CacheableRequest {
}
