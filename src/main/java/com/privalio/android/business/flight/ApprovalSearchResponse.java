/*
 * Returns the matching approvals as ApprovalItemModel items, a type that comes from the account
 * package rather than this flight package.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.account.ApprovalItemModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待审批的机票审批单列表。
 */
public class ApprovalSearchResponse extends CachedResponse implements Serializable {
    public ArrayList<ApprovalItemModel> approvalList;
}
