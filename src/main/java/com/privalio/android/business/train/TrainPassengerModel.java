/*
 * One passenger in a train order request: id and name, contact and birth date, card type and
 * number, company uid, insurance count, type and unit price, and cost center items.
 */
package com.privalio.android.business.train;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下单请求中的一位乘客。
 */
public class TrainPassengerModel implements Serializable {
    public int passengerId;
    public String name;
    public String isSend;
    public String passengerMobile;
    public String birthDate;
    public String cardType;
    public String cardNumber;
    public String corpUID;
    public int insuranceNum;
    public int insuranceType;
    public String insuranceUnitPrice;
    /**
     * Starts as an empty list rather than null, so items can be added without a null check.
     */
    public ArrayList<TrainCostCenterItem> costCenterItems = new ArrayList<TrainCostCenterItem>();
}
