/*
 * Each ChangeFlight pairs a flight with its cabins, both as FlightMModel, so one type describes
 * both the flight and each of its cabins.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可改签的航班，每个航班带它的舱位。
 */
public class SearchChangeFlightResponse extends CachedResponse implements Serializable {
    public ArrayList<ChangeFlight> flights;

    /** 一个航班及其舱位 */
    public static class ChangeFlight implements Serializable {
        public FlightMModel flightMModel;
        public ArrayList<FlightMModel> flightMModelArrayList;
    }
}
