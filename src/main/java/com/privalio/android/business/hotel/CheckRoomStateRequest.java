/*
 * Describes the stay dates, hotel, room type, price policy, city, corp and average room price to
 * check before booking.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 预订前检查所选价格政策的房态
 */
public class CheckRoomStateRequest extends CacheableRequest {
    public String comeDate;
    public String leaveDate;
    public int hotelId;
    public int otaType;
    public String otaRoomTypeId;
    public String otaPolicyID;
    public int cityID;
    public int corpId;
    public float roomAvgPrice;
}
