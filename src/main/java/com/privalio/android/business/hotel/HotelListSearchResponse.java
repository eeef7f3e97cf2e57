/*
 * The hotels come nested as data.hotels, so callers go through data first.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店搜索结果
 */
public class HotelListSearchResponse extends CachedResponse implements Serializable {
    public HotelListData data;

    /**
     * Holds the hotel rows of one search reply.
     */
    public static class HotelListData implements Serializable {
        public ArrayList<HotelListModel> hotels;
    }
}
