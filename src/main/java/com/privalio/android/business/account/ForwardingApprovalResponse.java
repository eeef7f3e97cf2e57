package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 转交审批的回复
 */
public class ForwardingApprovalResponse extends CachedResponse implements Serializable {
}
