/*
 * One car order as the list returns it: the coordinates and addresses of both ends, status and
 * provider, driver and plate, the pay fee kept as text, and a payment URL.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 一个专车订单（待支付或进行中）。
 */
public class TaxiOrderModel implements Serializable {
    public String OrderId;
    public double StartLat;
    public double StartLng;
    public double DestLat;
    public double DestLng;
    public String alipayUrl;
    public int OrderStatus;
    public int OrderProvider; // 19 取消收费时先提示
    public String StartAddr;
    public String DestAddr;
    public String DriverName;
    public String DriverPhone;
    public String CarPlateId;
    public String PayFee;
}
