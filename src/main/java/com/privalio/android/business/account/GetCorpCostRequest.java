/*
 * Cost-center query keyed by the integer corpId of the company.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业成本中心
 */
public class GetCorpCostRequest extends CacheableRequest {
    public int corpId;
}
