/*
 * Requests a company's cost centers of one type for employee uid; here corpId is an int, unlike
 * the string corpId used by the other requests.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业的成本中心
 */
public class GetPublicCorpCostCenterInfoRequest extends CacheableRequest {
    public int corpId;
    public int costCenterType;
    public String uid;
}
