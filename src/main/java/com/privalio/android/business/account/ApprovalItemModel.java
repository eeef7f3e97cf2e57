/*
 * Serializable link between an approval number and the ordered list of its approvers.
 */
package com.privalio.android.business.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待审批的机票审批项
 */
public class ApprovalItemModel implements Serializable {
    public int approvalID;
    public ArrayList<ApprovalUser> approvalOrderList; // 审批顺序上的审批人
}
