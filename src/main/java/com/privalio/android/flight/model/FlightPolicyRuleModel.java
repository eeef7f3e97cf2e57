/*
 * A serializable result holder in which each checked quantity sits beside its legal flag.
 * policyPrice is the price limit and isLegal the overall verdict. All are public fields written by
 * callers.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.account.CorpPolicyResponse;

import java.io.Serializable;

/**
 * A booked class checked against the travel policy: days booked ahead, price and discount, each
 * with the policy's limit and whether it keeps to it.
 */
public class FlightPolicyRuleModel implements Serializable {
    public CorpPolicyResponse policy;
    public int currentPreDays;
    public boolean isPreDaysLegal;
    public int currentPrice;
    public int policyPrice;
    public boolean isPriceLegal;
    public float currentDiscount;
    public boolean isDiscountLegal;
    public boolean isLegal;
    public String isFltBooking;
}
