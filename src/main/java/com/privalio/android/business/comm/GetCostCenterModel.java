/*
 * Entries arrive as a flat list, so the hierarchy is rebuilt by matching each entry's
 * CostCenterGradeId against the CostCenterListId of the other entries.
 */
package com.privalio.android.business.comm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个成本中心及其审批人；CostCenterGradeId 为上级的 CostCenterListId，0 表示顶级
 */
public class GetCostCenterModel implements Serializable {
    public int CostCenterListId;
    public String CostCenterListName;
    public int CostCenterListType;
    public int CostCenterGradeId;
    public ArrayList<CostCenterListApprovalModel> costCenterListApprovalModels;
}
