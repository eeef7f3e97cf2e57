/*
 * Reply to an approval that adds only a display string to what CachedResponse carries.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 审批通过的回复
 */
public class ApprovedApprovalResponse extends CachedResponse implements Serializable {
    public String resultStr; // 给用户看的结果文字
}
