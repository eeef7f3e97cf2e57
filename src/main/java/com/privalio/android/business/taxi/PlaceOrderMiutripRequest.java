/*
 * Car order request. It holds who books and who rides, the city, start and destination, the order
 * time and type, the expense type with its cost center, the pay type, the chosen products,
 * optional flight codes, three free remarks, and the signature sig.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 专车下单请求（带签名）。
 */
public class PlaceOrderMiutripRequest extends CacheableRequest {
    public String tpCustomerPhone;
    public String actualUserName;
    public String actualUserPhone;
    public int cityId;
    public String cityName;
    public String startLoc;
    public String destLoc;
    public String orderTime;
    public int orderType; // 1 实时, 2 预约
    public int expenseType; // 1 使用成本中心, 2 不使用
    public String costCenterId;
    public String costCenterName;
    public int payType;
    public ArrayList<TaxiProductModel> products;
    public String flightCode;
    public String departCode;
    public String arriveCode;
    public String moreRemarkOne;
    public String moreRemarkTwo;
    public String moreRemarkThree;
    public String sig;
}
