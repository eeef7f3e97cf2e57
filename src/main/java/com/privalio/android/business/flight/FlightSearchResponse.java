/*
 * Search result that adds the found flights, as a list of FlightListModel, to the common
 * CachedResponse fields.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 航班查询结果。
 */
public class FlightSearchResponse extends CachedResponse implements Serializable {
    public ArrayList<FlightListModel> flights;
}
