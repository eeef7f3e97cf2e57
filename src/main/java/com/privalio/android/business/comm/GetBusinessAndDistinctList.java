/*
 * Serves either as an area filter or, through hotel, as a single hotel suggestion; note that id is
 * a string, not a number.
 */
package com.privalio.android.business.comm;

import com.privalio.android.business.hotel.HotelListModel;

import java.io.Serializable;

/**
 * 一个商圈(type 2)或行政区(type 3)；作搜索建议时也可只带一家酒店
 */
public class GetBusinessAndDistinctList implements Serializable {
    public String id;
    public String name;
    public int type;
    public HotelListModel hotel;
}
