/*
 * Sends a list of StopFlightInfo, each with only flight number and date filled.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 查询经停航班的经停信息。
 */
public class GetStopInfoRequest extends CacheableRequest {
    public ArrayList<StopFlightInfo> flightStops;
}
