/*
 * Rejection reply with the same single added field as ApprovedApprovalResponse.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 驳回审批的回复
 */
public class TurnDownApprovalResponse extends CachedResponse implements Serializable {
    public String resultStr; // 给用户看的结果文字
}
