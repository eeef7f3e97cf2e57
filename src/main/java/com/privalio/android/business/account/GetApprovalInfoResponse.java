/*
 * Detail reply wrapping one ApprovalDTO; approvalInfo stays null if the server omits it.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 一条审批单的详情
 */
public class GetApprovalInfoResponse extends CachedResponse implements Serializable {
    public ApprovalDTO approvalInfo;
}
