/*
 * Asks the server whether a booking needs approval. It names the company, fee type, cost center,
 * cost center type and creator, and lists the customers to check in approvalCustomers.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.business.account.CustomerModel;

/**
 * 检查本次预订是否需要审批
 */
public class CheckApprovalRequest extends CacheableRequest {
    public String corpId;
    public int feetype;
    public int costCenterId;
    public int costCenterType;
    public String creatUID;
    public CustomerModel[] approvalCustomers;
}
