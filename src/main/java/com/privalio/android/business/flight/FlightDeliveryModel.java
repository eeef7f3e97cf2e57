/*
 * Carries the itinerary delivery for an order: the type, the saved address id, the province, city
 * and district ids, the address, the postcode, the recipient and the phones.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 下单时提交的行程单配送信息（不配送时 IsNeed 和 DeliverType 为 -1）。
 */
public class FlightDeliveryModel implements Serializable {
    public int IsNeed;
    public int DeliverType;
    public int AddID;
    public int Province;
    public int City;
    public int Canton;
    public String Address;
    public String ZipCode;
    public String RecipientName;
    public String Tel;
    public String Mobile;
}
