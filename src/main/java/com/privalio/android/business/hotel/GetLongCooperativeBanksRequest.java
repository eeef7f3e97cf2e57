package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询可担保的合作银行
 */
public class GetLongCooperativeBanksRequest extends CacheableRequest {
}
