package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询可购保险
 */
public class GetInsuranceRequest extends CacheableRequest {
}
