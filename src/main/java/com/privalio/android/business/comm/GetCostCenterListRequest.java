/*
 * Asks, within company corpId, for the cost centers of each employee in uids.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询几位员工各自的成本中心
 */
public class GetCostCenterListRequest extends CacheableRequest {
    public String corpId;
    public String[] uids;
}
