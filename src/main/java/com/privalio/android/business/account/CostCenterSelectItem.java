/*
 * Serializable option with a numeric id, display text and a costHeads string.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 成本中心的一个可选项
 */
public class CostCenterSelectItem implements Serializable {
    public int id;
    public String itemText;
    public String costHeads;
}
