/*
 * Subtracts the values DateUtils.toMinutes gives for each take-off time, so the smaller value
 * sorts first.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.util.DateUtils;

import java.util.Comparator;

/**
 * Orders flights by take-off time ("HH:mm"), earliest first.
 */
public class TakeOffTimeComparator implements Comparator<FlightListModel> {
    @Override
    public int compare(FlightListModel a, FlightListModel b) {
        return DateUtils.toMinutes(a.takeOffTime) - DateUtils.toMinutes(b.takeOffTime);
    }
}
