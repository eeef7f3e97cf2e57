/*
 * Swapping the arguments to Float.compare reverses the order, so the most expensive flight sorts
 * first.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightListModel;

import java.util.Comparator;

/**
 * Orders flights by adultPrice, descending.
 */
public class PriceDescComparator implements Comparator<FlightListModel> {
    @Override
    public int compare(FlightListModel a, FlightListModel b) {
        return Float.compare(b.adultPrice, a.adultPrice);
    }
}
