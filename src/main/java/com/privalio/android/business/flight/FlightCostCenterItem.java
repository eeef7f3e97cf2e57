/*
 * Links a passenger to cost center costID, with its value text CcValue and index CcIndex.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 下单时乘客的成本中心项。
 */
public class FlightCostCenterItem implements Serializable {
    public int costID;
    public String CcValue;
    public int CcIndex;
}
