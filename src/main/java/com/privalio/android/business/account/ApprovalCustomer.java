/*
 * Serializable pair of strings for one traveller; either field is null when absent.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 审批单上一位出行人的成本中心及其审批人
 */
public class ApprovalCustomer implements Serializable {
    public String costCenter;
    public String costCenterLeader;
}
