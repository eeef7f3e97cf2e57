/*
 * Serializable code and name pair for one region list entry.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 省、市或区县的一项；code 为数字编码文本
 */
public class MyListItem implements Serializable {
    public String code;
    public String name;
}
