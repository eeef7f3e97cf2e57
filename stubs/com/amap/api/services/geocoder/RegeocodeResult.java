/*
 * Pairs a reverse-geocoding query with its found address.
 */
package com.amap.api.services.geocoder;

/**
 * Stand-in for the map vendor's reverse-geocoding result (not served): the query and its address.
 */
public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
