/*
 * Returns the same StopFlightInfo type as the request, now with stopItem filled in with the stop
 * city.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 经停信息。
 */
public class GetStopInfoResponse extends CachedResponse implements Serializable {
    public ArrayList<StopFlightInfo> flightStops;
}
