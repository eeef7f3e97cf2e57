/*
 * Serializable travel policy covering flight, hotel and train rules, along with the reason lists
 * that go with a rule being broken.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 差旅政策；"T"/"F" 文本为开关，座位字段为位标志
 */
public class CorpPolicyResponse extends CachedResponse implements Serializable {
    public String policyName;
    public int orderRange; // 可预订的业务位标志
    /**
     * Switch texts such as this hold "T" or "F"; compare them with equals, since null means the
     * field was absent.
     */
    public String isFltBooking;
    public String isNeedFltRC;
    public String insuranceRc;
    public int fltPreBookDays;
    public int discountRc; // 折扣上限
    public ArrayList<ReasonModel> preBookingReason;
    public ArrayList<ReasonModel> fltPriceReason;
    public ArrayList<ReasonModel> fltRateReason;
    public String hotelRc;
    public String isHotelBooking;
    public int hotelAmountLimtMax;
    public int hotelOneAmountMax;
    public int hotelTwoAmountMax;
    /**
     * Each city field is a single string, so callers must split it to get the individual entries.
     */
    public String firstLevelCities; // 一级城市，每项为 "编号,名称"
    public String secondLevelCities; // 二级城市，每项为 "编号,名称"
    public String isTrainBooking;
    public String isTrainNeedRC;
    public int gSeat;
    public int dSeat;
    public int commonSeat;
    public ArrayList<ReasonModel> trainReason;
}
