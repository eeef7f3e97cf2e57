/*
 * Wraps the approval check result. CheckApprovalResult holds the need-approval flag and, for each
 * passenger, a CheckApprovalCostCenterModel with the cost center and approval details, so callers
 * read checkApprovalResult before either.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批检查的回复
 */
public class CheckApprovalResponse extends CachedResponse implements Serializable {
    public CheckApprovalResult checkApprovalResult;

    /**
     * success 为 true 表示需要审批
     */
    public static class CheckApprovalResult implements Serializable {
        public boolean success;
        public ArrayList<CheckApprovalCostCenterModel> checkApprovalCostCenterModels;
    }
}
