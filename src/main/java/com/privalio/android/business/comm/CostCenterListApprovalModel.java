/*
 * Names one approver; GetCostCenterModel keeps a list of these per cost center.
 */
package com.privalio.android.business.comm;

import java.io.Serializable;

/**
 * 成本中心的一位审批人
 */
public class CostCenterListApprovalModel implements Serializable {
    public String ApproverName;
}
