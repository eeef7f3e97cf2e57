/*
 * Reuses GetApprovalListResponse.ApprovalList, so pending and processed pages can be read by the
 * same code.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 一页已处理的审批单，结构同 GetApprovalListResponse
 */
public class GetOperatedApprovalListResponse extends CachedResponse implements Serializable {
    public GetApprovalListResponse.ApprovalList list;
}
