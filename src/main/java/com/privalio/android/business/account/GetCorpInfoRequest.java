package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业信息
 */
public class GetCorpInfoRequest extends CacheableRequest {
}
