/*
 * Carries one passenger's cost center details, the cost center leader, the customer and the
 * department, plus flags for whether approval applies and whether the booking is out of line.
 */
package com.privalio.android.business.comm;

import java.io.Serializable;

/**
 * 审批检查结果中一位乘客的成本中心和审批信息
 */
public class CheckApprovalCostCenterModel implements Serializable {
    public int approvalType;
    public String CostCenter;
    public int CostCenterId;
    public String CostCenterLeader;
    public int CostCenterType;
    public String customerName;
    public String CustomerUID;
    public String DepartmentName;
    public boolean IsApproval;
    public boolean IsOutOfLine;
}
