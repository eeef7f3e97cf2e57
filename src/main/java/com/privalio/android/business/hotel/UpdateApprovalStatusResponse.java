package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 审批酒店审批单的结果
 */
public class UpdateApprovalStatusResponse extends CachedResponse implements Serializable {
}
