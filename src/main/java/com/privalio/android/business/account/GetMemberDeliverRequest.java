package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询配送地址
 */
public class GetMemberDeliverRequest extends CacheableRequest {
}
