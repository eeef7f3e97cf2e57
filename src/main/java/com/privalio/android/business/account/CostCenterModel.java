/*
 * Serializable wrapper holding the selectable items of one cost center; the list is null if never
 * set.
 */
package com.privalio.android.business.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业的一个成本中心及其可选项
 */
public class CostCenterModel implements Serializable {
    public ArrayList<CostCenterSelectItem> selecteItems;
}
