/*
 * Maps each requested uid to the array of that employee's cost centers, given as
 * GetCostCenterModel entries.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 按员工 uid 分组的成本中心
 */
public class GetCostCenterListResponse extends CachedResponse implements Serializable {
    public HashMap<String, GetCostCenterModel[]> maps;
}
