/*
 * Serializable insurance option whose price and amount fields are all whole-number ints.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 一种航空保险；buyInsuranceNumber 为所购份数
 */
public class GetInsuranceModel implements Serializable {
    public int insurancePId;
    public int insOnePrice; // 每份价格
    public int insuredAmount; // 保额
    public int insuranceNumber; // 1 表示可改份数
    /**
     * Stays 0 until a count is set.
     */
    public int buyInsuranceNumber;
}
