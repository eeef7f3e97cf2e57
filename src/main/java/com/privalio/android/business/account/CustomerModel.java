/*
 * Serializable traveller entry for approval, linking a name and UID to a numeric cost center id.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 送审的一位出行人及其成本中心
 */
public class CustomerModel implements Serializable {
    public String customerName;
    public String customerUID;
    public int costCenterId;
    public int CostCenterListType;
    public boolean isOutOfLine;
}
