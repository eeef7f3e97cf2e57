/*
 * Serializable passenger sent when placing a flight order, holding identity, card, nationality and
 * contact fields. It also holds this passenger's insurances and cost-center items as lists, so
 * each passenger is submitted with its own.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下单时提交的乘客。
 */
public class FlightPassenger implements Serializable {
    public int PassengerID;
    public String Name;
    public int AgeType;
    public String BirthDate;
    public String mobile;
    public int isSendSMS;
    public String CardType;
    public String CardNumber;
    public String NationalityName;
    public String NationalityCode;
    public String CorpUID;
    public ArrayList<FlightInsurance> orderInsurances;
    public ArrayList<FlightCostCenterItem> costCenterItems;
}
