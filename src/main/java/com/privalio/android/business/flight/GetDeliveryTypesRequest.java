/*
 * Asks for the available delivery types, keyed only by the oTAType code.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询可用的行程单配送方式。
 */
public class GetDeliveryTypesRequest extends CacheableRequest {
    public int oTAType;
}
