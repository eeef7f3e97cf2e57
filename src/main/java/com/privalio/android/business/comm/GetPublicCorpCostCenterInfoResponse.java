/*
 * Puts the company's cost center list one level down, in modelCenterResult.costCenterModels, as
 * flat GetCostCenterModel entries linked to each other by grade id; check modelCenterResult before
 * reading the list.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业成本中心列表
 */
public class GetPublicCorpCostCenterInfoResponse extends CachedResponse implements Serializable {
    public ModelCenterResult modelCenterResult;

    public static class ModelCenterResult implements Serializable {
        public ArrayList<GetCostCenterModel> costCenterModels;
    }
}
