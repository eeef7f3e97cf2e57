/*
 * Serializable wrapper around a single approver identifier string.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 一位审批人
 */
public class ApprovalUser implements Serializable {
    public String ApprovalUID;
}
