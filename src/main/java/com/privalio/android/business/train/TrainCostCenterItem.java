/*
 * One cost center entry for a passenger: its id, its index and the chosen value.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 乘客的成本中心项。
 */
public class TrainCostCenterItem implements Serializable {
    public int ccId;
    public int ccIndex;
    public String ccValue;
}
