package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 审批操作的回复，只有通用的状态字段。
 */
public class ApprovalOperateResponse extends CachedResponse implements Serializable {
}
