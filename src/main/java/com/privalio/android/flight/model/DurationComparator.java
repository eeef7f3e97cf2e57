/*
 * Compares two flights by the minutes DateUtils.minutesBetween gives from take-off to arrival, and
 * subtracts them so the shorter duration sorts first.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.util.DateUtils;

import java.util.Comparator;

/**
 * Orders flights by flight time, shortest first.
 */
public class DurationComparator implements Comparator<FlightListModel> {
    @Override
    public int compare(FlightListModel a, FlightListModel b) {
        return DateUtils.minutesBetween(a.takeOffTime, a.arriveTime) - DateUtils.minutesBetween(b.takeOffTime, b.arriveTime);
    }
}
