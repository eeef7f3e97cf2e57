/*
 * Names the stay dates, hotel, room type and price policy whose guarantee rule is asked for.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一个价格政策的担保规则，日期为 YYYY-MM-DD
 */
public class GetGuaranteePolicyRequest extends CacheableRequest {
    public String checkInDate;
    public String checkOutDate;
    public int hotelId;
    public String roomTypeId;
    public String pricePolicyId;
}
