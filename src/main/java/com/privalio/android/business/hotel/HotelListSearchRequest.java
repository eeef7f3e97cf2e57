/*
 * Hotel search by city and dates, with optional filters for star, price range, keyword, area and
 * prepay, plus sorting, coordinates and paging.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 酒店搜索请求
 */
public class HotelListSearchRequest extends CacheableRequest {
    public int cityId;
    /**
     * YYYY-MM-DD
     */
    public String checkInDate;
    public String checkOutDate;
    /**
     * "2" 到 "5"，空为不限
     */
    public String starLevel;
    /**
     * priceLow and priceHigh bound the price range as whole numbers.
     */
    public int priceLow;
    public int priceHigh;
    public String keyword;
    /**
     * 商圈或行政区编号，locationType 2 商圈、3 行政区
     */
    public String locationId;
    public int locationType;
    public boolean isPrePay;
    /**
     * "price" 按价格排序，空为推荐；sortOrder "asc" 或 "desc"
     */
    public String sortField;
    public String sortOrder;
    public double latitude;
    public double longitude;
    /**
     * page and pageSize select which slice of the results comes back.
     */
    public int page;
    public int pageSize;
}
