package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一家酒店在入住期间的房型和价格
 */
public class HotelRoomSearchRequest extends CacheableRequest {
    public String hotelId;
    public String checkInDate;
    public String checkOutDate;
    public int priceLow;
    public int priceHigh;
    public int cityId;
    public boolean isPrePay;
}
