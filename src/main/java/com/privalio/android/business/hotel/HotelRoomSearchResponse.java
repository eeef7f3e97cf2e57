package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房型查询结果
 */
public class HotelRoomSearchResponse extends CachedResponse implements Serializable {
    public ArrayList<HotelRoomData> data;
}
