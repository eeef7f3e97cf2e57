/*
 * Asks for the detail of the hotel with id hotelId.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一家酒店的详情
 */
public class GetHotelDetailRequest extends CacheableRequest {
    public int hotelId;
}
