/*
 * One car order row in the paged list, with status, type, times, addresses, the estimate and pay
 * fees as text, and driver and car details. The times and addresses arrive encoded and must be
 * decoded before display.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 订单列表中的一个专车订单；isLoading 为 1 时是“加载更多”行。
 */
public class TaxiOrderNewModel implements Serializable {
    public String OrderId;
    public int OrderStatus;
    public int OrderType; // 2 预约
    public String OrderTime; // /Date(毫秒)/
    public String CreateTime; // /Date(毫秒)/
    public String StartAddr; // URL 编码
    public String DestAddr; // URL 编码
    public String EstimateFee;
    public String PayFee;
    public String DriverName;
    public String DriverPhone;
    public String CarModel;
    public String CarPlateId;

    public boolean isExistPending;
    public int isLoading;
}
