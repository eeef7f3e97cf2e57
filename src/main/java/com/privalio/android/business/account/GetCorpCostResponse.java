/*
 * Reply listing every cost center of the company, each with its own selectable items.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业成本中心
 */
public class GetCorpCostResponse extends CachedResponse implements Serializable {
    public ArrayList<CostCenterModel> costCenters;
}
