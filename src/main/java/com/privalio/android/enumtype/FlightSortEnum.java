/*
 * Plain constants without data; each one names one ordering of the list.
 */
package com.privalio.android.enumtype;

/**
 * Sort orders of the flight list.
 */
public enum FlightSortEnum {
    sortByPriceAsce,
    sortByPriceDsce,
    sortByTime,
    sortByDuration
}
